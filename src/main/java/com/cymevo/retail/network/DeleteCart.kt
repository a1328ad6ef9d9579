package com.cymevo.retail.network

import com.cymevo.retail.App

/**
 * Deletes the cart from basket, deletes checked out info from checkout record and deletes customer instructions
 * for this cart.
 *
 * @param storeId Store ID
 * */
suspend fun deleteCart(storeId: Int) {
    // The three deletes run in order as separate calls. If one throws, the later ones do not run.
    App.buyNGoDatabase.onlineBasketDao().deleteCart(storeId = storeId, cartType = 1)
    App.buyNGoDatabase.onlineCheckoutDao().deleteCheckoutInfo(storeId = storeId)
    App.buyNGoDatabase.onlineInstructionsDao().deleteInstructions(storeId = storeId)
}
