/*
 * Reads the add-to-order flag stored locally for storeId and writes it into the given holder's
 * element.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.App
import kotlin.jvm.internal.Ref

private fun StoreLandingGraphViewModel.checkOrderOptionsDeferredResult(addToCartChecked: Ref.ObjectRef<Boolean>) {
    addToCartChecked.element =
        App.buyNGoDatabase.onlineShoppingStoreDao().getAddToOrderChecked(storeId)
}
