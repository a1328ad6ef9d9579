/*
 * Writes the stored add-to-order flag for the store's id into the shared reference that the
 * check-in step reads afterward.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.OnlineShoppingStore
import kotlin.jvm.internal.Ref

internal suspend fun checkIntoOnlineStoreDeferred(addToCartChecked: Ref.ObjectRef<Boolean?>, checkInStore: OnlineShoppingStore) {
    addToCartChecked.element = App.buyNGoDatabase.onlineShoppingStoreDao().getAddToOrderChecked(checkInStore.id)
}
