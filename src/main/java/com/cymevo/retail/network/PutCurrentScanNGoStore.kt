package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.Store

//This function puts a store into the db
//and marks it as the current scan and go store
suspend fun putCurrentScanNGoStore(store: Store?) {
    val storeList = App.buyNGoDatabase.storeDao().getAllStores()
    // Clears the current flag on every saved store before the given store is written.
    if (storeList.isNotEmpty()) {
        for (storeItem in storeList) {
            storeItem.isCurrent = false
        }
        App.buyNGoDatabase.storeDao().upsert(storeList)
    }
    App.buyNGoDatabase.storeDao().upsert(store!!)
}
