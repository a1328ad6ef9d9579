/*
 * Records a check-in to an online store: it first reads the store's stored add-to-order flag
 * through a shared reference, then saves the store with that flag.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.utils.toDBOnlineStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.checkIntoOnlineStore(checkInStore: OnlineShoppingStore, addToCartChecked: Ref.ObjectRef<Boolean?>) {
    val checkInDRWorker = async { checkIntoOnlineStoreDeferred(addToCartChecked, checkInStore) }
    checkInDRWorker.await()
    // A missing stored flag counts as false.
    checkInStore.isAddToOrderChecked = addToCartChecked.element ?: false

    App.buyNGoDatabase.onlineCheckedInStoreDao().checkIn(checkInStore.toDBOnlineStore)
}
