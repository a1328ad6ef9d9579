package com.cymevo.retail.network

/**
 * Check if the basket has been updated and sync it if needed.
 *
 * @param storeId ID of the store
 * */
suspend fun checkBasketUpdatedAndSyncIfNeeded(storeId: Int){
    // All checking and syncing for this one store is left to OnlineShoppingCartsManager.
    OnlineShoppingCartsManager.checkIfBasketHasBeenUpdatedAndSyncIfNeeded(storeId)
}
