package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.OnlineStoreModel

/**
 * Looks up one checked-in store by id; null when it is not checked in.
 */
internal suspend fun getCheckedInStoreById(id: Int): OnlineStoreModel.CheckedInStore? {
    return App.buyNGoDatabase.onlineCheckedInStoreDao().getCheckedInStoreById(id)
}
