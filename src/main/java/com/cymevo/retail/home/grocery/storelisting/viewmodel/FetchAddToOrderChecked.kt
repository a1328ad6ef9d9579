/*
 * Copies the current store's add-to-order flag from the local database into the caller's ref.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.App
import kotlin.jvm.internal.Ref

internal fun StoreLandingGraphViewModel.fetchAddToOrderChecked(addToCartChecked: Ref.ObjectRef<Boolean?>) {
    addToCartChecked.element = App.buyNGoDatabase.onlineShoppingStoreDao()
        .getAddToOrderChecked(storeId)
}
