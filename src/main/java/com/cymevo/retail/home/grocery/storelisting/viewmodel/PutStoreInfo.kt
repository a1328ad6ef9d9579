/*
 * Merges the locally saved add-to-order flag into a fetched store, publishes the store to the view
 * model's live data, then records it as checked in locally.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.App
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.utils.toDBOnlineStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

private suspend fun CoroutineScope.putStoreInfo(viewModel: StoreLandingGraphViewModel, storeInfo: OnlineShoppingStore) {
    viewModel.store = storeInfo.apply {
        // The async result is awaited at once, so the lookup runs in sequence; a null from the DAO
        // becomes false.
        isAddToOrderChecked =
            async { App.buyNGoDatabase.onlineShoppingStoreDao().getAddToOrderChecked(viewModel.storeId) }.await() ?: false
    }

    withContext(Dispatchers.Main) { viewModel._storeLiveData.value = viewModel.store }
    // Runs only after the main-dispatcher assignment finishes.
    App.buyNGoDatabase.onlineCheckedInStoreDao().checkIn(viewModel.store.toDBOnlineStore)
}
