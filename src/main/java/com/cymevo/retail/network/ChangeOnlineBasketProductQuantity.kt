package com.cymevo.retail.network

import android.util.Log
import com.cymevo.retail.App
import java.math.BigDecimal

/**
 * Update basket with this quantity. Updates the quantity of the corresponding product in the basket if the
 * quantity is greater than 0 otherwise marks the product to be deleted.
 *
 * @param storeId Store ID
 * @param barcode Barcode ID of the product for which quantity need to be updated
 * @param quantity Quantity for the product
 */
suspend fun changeOnlineBasketProductQuantity(storeId: Int, barcode: Long, quantity: BigDecimal){
    // Zero at any scale sets productDelete to 1 and any other value sets 0, so a nonzero quantity
    // also undoes an earlier delete mark.
    App.buyNGoDatabase.onlineBasketDao()
        .updateProductDesiredQuantity(storeId = storeId, productId = barcode, quantity = quantity, status = if(quantity.compareTo(BigDecimal.ZERO) == 0) 1 else 0
        )

    if(quantity.compareTo(BigDecimal.ZERO) == 0){
        Log.d("CART", "Product marked to delete: $barcode : $quantity")

        val lowInstructionsCardData = App.buyNGoDatabase.lowInStockDao().getLowInStock(id = storeId)

        // If there is no low-in-stock record for the store, this is an empty list and the history
        // step does nothing.
        val instructionBasketBarcodeHistory =
            lowInstructionsCardData?.basketBarcodeHistory?.toMutableList() ?: mutableListOf()

        // Remove barcode from low in stock history if it is there
        if (instructionBasketBarcodeHistory.contains(barcode)) {

            instructionBasketBarcodeHistory.remove(barcode)

            // An emptied history deletes the store's whole low-in-stock record instead of saving
            // an empty list.
            if (instructionBasketBarcodeHistory.isEmpty()) {
                App.buyNGoDatabase.lowInStockDao().deleteLowInStock(id = storeId)
            } else {
                lowInstructionsCardData?.basketBarcodeHistory = instructionBasketBarcodeHistory
                App.buyNGoDatabase.lowInStockDao().upsert(lowInstructionsCardData)
            }
        }

        // This runs whether or not the barcode was in the history.
        App.buyNGoDatabase.onlineInstructionsDao().deleteInstruction(storeId = storeId, instructionId = barcode)
    } else {
        Log.d("CART", "Product changed: $barcode : $quantity")
    }
}
