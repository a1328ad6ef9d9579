package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.OnlineStoreModel

/**
 * Null when no store is checked in.
 */
internal suspend fun getCheckedInStore(): OnlineStoreModel.CheckedInStore? {
    return App.buyNGoDatabase.onlineCheckedInStoreDao().getCheckedInStore()
}
