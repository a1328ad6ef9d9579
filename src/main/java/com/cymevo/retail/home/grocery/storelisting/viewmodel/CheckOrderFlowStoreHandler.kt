/*
 * Handles a successful online check-in by reading the local edit-order status and recording the
 * store's first editable order when that status is off. It then launches the add-to-order check in
 * the given scope.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.App
import com.cymevo.retail.model.response.OnlineShoppingStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CheckOrderFlowStoreHandler(
    private val model: StoreLandingGraphViewModel,
    private val savedStoreId: Int?,
    private val coroutineScope: CoroutineScope
) : (OnlineShoppingStore) -> Unit {
    override fun invoke(store: OnlineShoppingStore) {
        model.run {
            // this.store is the view model's store, while the bare store below is the checked-in
            // store passed in.
            val editableOrdersEnabled = App.buyNGoDatabase.onlineCheckoutDao()
                .editOrderStatus(this.store.id)

            if (!editableOrdersEnabled)
                editableOrderId = store.editableOrders.firstOrNull()

            val addToCartChecked = Ref.ObjectRef<Boolean?>()
            coroutineScope.launch {
                checkOrderFlowAddToCart(addToCartChecked, this@CheckOrderFlowStoreHandler.savedStoreId, this)
            }
        }
    }
}
