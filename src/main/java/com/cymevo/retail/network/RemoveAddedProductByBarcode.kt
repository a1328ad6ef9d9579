/*
 * Deletes the added product with the given barcode from the database.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App

suspend fun removeAddedProductByBarcode(barcode: Long) {
    App.buyNGoDatabase.addedProductsDao().deleteProductByBarcode(barcode)
}
