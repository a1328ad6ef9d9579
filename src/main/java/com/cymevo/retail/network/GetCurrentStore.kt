/*
 * Returns the local database's current store, which may be null, querying with the flag true.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.Store

internal suspend fun getCurrentStore(): Store? {
    return App.buyNGoDatabase.storeDao().getCurrentStore(true)
}
