/*
 * If add-to-order is false, sets the edit-order dialog to whether an editable order id exists.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import kotlin.jvm.internal.Ref

internal fun StoreLandingGraphViewModel.checkOrderOptionsResult(addToCartChecked: Ref.ObjectRef<Boolean?>) {
    if (addToCartChecked.element == false)
        _showEditOrderDialog.value = editableOrderId != null
}
