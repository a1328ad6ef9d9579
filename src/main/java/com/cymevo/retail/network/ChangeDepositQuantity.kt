package com.cymevo.retail.network

import com.cymevo.retail.App
import java.math.BigDecimal

/**
 * Change the deposit quantity of a product in the online basket.
 *
 * @param storeId ID of the store
 * @param barcode Barcode ID of the product
 * @param depositQuantity New Deposit Quantity
 *
 * @return An integer value reflecting if the deposit quantity has been updated successfully.
 * */
suspend fun changeDepositQuantity(storeId: Int, barcode: Long, depositQuantity: BigDecimal): Int {
    // Unlike addProductToOnlineBasket, nothing here caps the deposit at the desired quantity. The
    // DAO's result is returned unchanged.
    return App.buyNGoDatabase.onlineBasketDao()
        .updateDepositQuantity(storeId, barcode, depositQuantity)
}
