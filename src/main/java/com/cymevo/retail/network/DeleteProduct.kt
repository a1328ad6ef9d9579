/*
 * Removes the cart entry matching this barcode from the local database.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App

internal suspend fun deleteProduct(barcode: Long) {
    App.buyNGoDatabase.cartDao().deleteProduct(barcode)
}
