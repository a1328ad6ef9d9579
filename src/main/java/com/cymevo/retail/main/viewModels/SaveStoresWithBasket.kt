/*
 * Upserts the given checked-in stores into the local online checked-in store table.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.App
import com.cymevo.retail.model.OnlineStoreModel

internal fun saveStoresWithBasket(onlineCheckedInStores: List<OnlineStoreModel.CheckedInStore>) {
    App.buyNGoDatabase.onlineCheckedInStoreDao().upsert(onlineCheckedInStores)
}
