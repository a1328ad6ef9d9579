/*
 * Posts the edit-order dialog only when add-to-order is false (null does not count),
 * editableOrderId is set, and storeId equals savedStoreId.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import kotlin.jvm.internal.Ref

internal fun StoreLandingGraphViewModel.checkOrderFlowResult(
    addToCartChecked: Ref.ObjectRef<Boolean?>,
    savedStoreId: Int?
) {
    if (addToCartChecked.element == false && (editableOrderId != null && savedStoreId != null) && storeId == savedStoreId)
        _showEditOrderDialog.postValue(true)
}
