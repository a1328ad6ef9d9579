/*
 * Removes a low-in-stock product's barcode from the store's saved basket history, and deletes the
 * store's record once that history is empty.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.RecommendedProduct

suspend fun removeLowInStockProductBarcode(product: RecommendedProduct, storeId: Int) {
    // The history is left alone for products not flagged low in stock.
    if (product.isLowInStock) {
        //Handle low in stock
        val lowInStock = App.buyNGoDatabase.lowInStockDao().getLowInStock(storeId)
        val list = (lowInStock?.basketBarcodeHistory?.toMutableList()
            ?: mutableListOf())
        // For example, history [5, 7] minus 5 saves [7], while history [5] minus 5 deletes the
        // record.
        if (list.contains(product.barcode)) {
            list.remove(product.barcode)
            if (list.isEmpty()) {
                App.buyNGoDatabase.lowInStockDao().deleteLowInStock(storeId)
            } else {
                lowInStock?.basketBarcodeHistory = list
                App.buyNGoDatabase.lowInStockDao().upsert(lowInStock)
            }
        }
    }
}
