/*
 * Decides whether adding a product should raise a low-in-stock dialog, returning true when one is
 * due. A per-store record keeps the barcodes already handled and a dialog count, so each barcode
 * is asked about once, and a record flagged useEverywhere adds its saved instruction instead.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.substitution.Instruction
import com.cymevo.retail.model.substitution.LowInStockModel
import java.math.BigDecimal

internal suspend fun checkForLowInStock(quantity: BigDecimal, storeId: Int, product: RecommendedProduct): Boolean {
    // A zero or negative quantity removes the barcode from tracking and never asks.
    if (quantity <= BigDecimal.ZERO) {
        DataProvider.removeLowInStockProductBarcode(product, storeId)

        return false
    }

    val lowInStockModels = App.buyNGoDatabase.lowInStockDao().getAllLowInStock()

    // An empty table, across all stores, seeds a fresh record for this store; a missing barcode
    // still returns true.
    if (lowInStockModels.isNullOrEmpty()) {
        val lowInStockModel = LowInStockModel(storeId)
        val newBasketBarcodeHistory = mutableListOf<Long>()
        val barcode = product.barcode?.toLong() ?: return true

        if (!newBasketBarcodeHistory.contains(barcode)) {
            newBasketBarcodeHistory.add(barcode)
            lowInStockModel.basketBarcodeHistory = newBasketBarcodeHistory
            lowInStockModel.numberOfDialogs++

            App.buyNGoDatabase.lowInStockDao().upsert(lowInStockModel)
        }
        return true
    }

    val lowInStockModel = App.buyNGoDatabase.lowInStockDao().getLowInStock(storeId) ?: LowInStockModel(storeId)
    val newBasketBarcodeHistory = lowInStockModel?.basketBarcodeHistory?.toMutableList() ?: mutableListOf()
    val barcode = product.barcode ?: return false

    // Already handled barcodes return false without saving.
    if (newBasketBarcodeHistory.contains(barcode)) {
        return false
    }

    newBasketBarcodeHistory.add(barcode)
    lowInStockModel?.basketBarcodeHistory = newBasketBarcodeHistory
    // Example: history [111] with count 1 plus barcode 222 gives [111, 222] and count 2.
    lowInStockModel?.numberOfDialogs = lowInStockModel?.numberOfDialogs?.plus(1) ?: 1

    App.buyNGoDatabase.lowInStockDao().upsert(lowInStockModel)

    lowInStockModel ?: return true

    // A stored instruction applies everywhere: add it directly instead of asking again
    if (lowInStockModel.useEverywhere) {
        val instruction = Instruction(barcode = barcode, storeId = storeId, instruction = lowInStockModel.instruction, synced = false)
        DataProvider.addInstructions(instruction)

        return false
    }

    return true
}
