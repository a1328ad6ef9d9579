/*
 * Loads an existing order into the basket for editing: each item that converts to a product is
 * added with its own quantity, and the order is then marked as being edited.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.toRecommendedProduct
import com.cymevo.retail.network.OnlineShoppingCartsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ApplyEditableOrderHandler(
  private val scope: CoroutineScope,
  private val model: StoreLandingGraphViewModel,
): (OnlineShoppingOrderResponse) -> Unit {
  override fun invoke(order: OnlineShoppingOrderResponse) {
    order.items.forEach { rorder ->
      rorder.item?.toRecommendedProduct()?.let {
        scope.launch {
          OnlineShoppingCartsManager.addProductToOnlineBasket(model.storeId, it, it.quantity)
        }
      }
    }
    scope.launch {
      OnlineShoppingCartsManager.startEditingOrder(order, false)
      OnlineShoppingCartsManager.upsertOrderInfo(order)
    }
    // Runs at once; each launch is separate, so neither the item adds nor the editing calls are
    // awaited or ordered here.
    model.clearEditableOrder()
  }
}
