/*
 * Looks up the locally stored instruction for a basket item in a store, querying barcode -1L when
 * the item has none.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.substitution.Instruction

fun fetchInstruction(storeId: Int, product: OnlineBasketModel.BasketItemResponse): Instruction? {
    return App.buyNGoDatabase.onlineInstructionsDao().getInstruction(storeId, product.barcode ?: -1L)
}
