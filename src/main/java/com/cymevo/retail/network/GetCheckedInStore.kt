package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.OnlineStoreModel

/**
 * Declared non-null, so callers never get null back from this wrapper.
 */
internal suspend fun getCheckedInStore(): OnlineStoreModel.CheckedInStore {
    return App.buyNGoDatabase.onlineCheckedInStoreDao().getCheckedInStore()
}
