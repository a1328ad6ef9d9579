package com.cymevo.retail.home.grocery.storelisting.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

// Reads the add-to-order flag first, then updates the dialog state on the main thread.
internal suspend fun StoreLandingGraphViewModel.checkOrderFlowAddToCart(
    addToCartChecked: Ref.ObjectRef<Boolean?>,
    savedStoreId: Int?,
    coroutineScope: CoroutineScope
) {
    // Awaiting guarantees the ref is filled before checkOrderFlowResult reads it.
    coroutineScope.async {
        fetchAddToOrderChecked(addToCartChecked)
    }.await()
    // The dialog check is dispatched to the main thread.
    withContext(Dispatchers.Main) {
        checkOrderFlowResult(addToCartChecked, savedStoreId)
    }
}
