/*
 * Reads the checked-in store list from the local database's checked-in store DAO unchanged.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.OnlineStoreModel

internal suspend fun getAllCheckedInStores(): List<OnlineStoreModel.CheckedInStore> {
    return App.buyNGoDatabase.onlineCheckedInStoreDao().getAllCheckedInStores()
}
