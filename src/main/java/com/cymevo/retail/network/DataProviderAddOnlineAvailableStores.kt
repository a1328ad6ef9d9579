/*
 * Saves incoming online stores without losing local choices: it loads all stored stores, copies
 * each one's add-to-order flag onto the incoming store with the same id, then upserts the incoming
 * list.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.OnlineShoppingStore
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun DataProvider.addOnlineAvailableStores(storesCopy: List<OnlineShoppingStore>) {
    coroutineScope {
        var localStores = ArrayList<OnlineShoppingStore>()
        val data = async {
            localStores =
                App.buyNGoDatabase.onlineShoppingStoreDao().getAllStores() as ArrayList<OnlineShoppingStore>
        }
        data.await()

        // Keep the "add to order" flag of stores already saved locally
        localStores.forEach { store ->
            val newMarkedStore = storesCopy.firstOrNull { it.id == store.id }
            // Changes the caller's objects in place; incoming stores with no local match keep
            // their own flag.
            newMarkedStore?.isAddToOrderChecked = store.isAddToOrderChecked
        }

        App.buyNGoDatabase.onlineShoppingStoreDao().upsert(storesCopy)
    }
}
