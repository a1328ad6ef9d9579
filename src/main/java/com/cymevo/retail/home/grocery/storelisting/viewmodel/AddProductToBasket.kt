/*
 * Adds a product to the store's online basket by the suggested or plain path, then may post a
 * low-stock pop-up event on the main thread.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.architecture.ResponseHandler
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoreLandingGraphViewModel.addProductToBasket(
  suggested: Boolean,
  product: RecommendedProduct,
  quantity: BigDecimal,
) {
  if (suggested) {
    OnlineShoppingCartsManager.addSuggestedProductToOnlineBasket(storeId, product, quantity)
  } else {
    OnlineShoppingCartsManager.addProductToOnlineBasket(storeId, product, quantity)
  }

  // Unflagged products post Success(true) and return without the stock check; flagged ones post
  // Success(false) only if checkForLowInStock returns true.
  if (!product.isLowInStock) {
    withContext(Dispatchers.Main) {
      _lowInStockShowPopUpEventLiveData.value = ResponseHandler.Success(true, product)
      // Resetting to null right after posting keeps later observers from seeing the event again.
      _lowInStockShowPopUpEventLiveData.value = null
    }
    return
  }

  if (DataProvider.checkForLowInStock(
    product,
    storeId,
    quantity,
  )
  ) {
    withContext(Dispatchers.Main) {
      _lowInStockShowPopUpEventLiveData.value = ResponseHandler.Success(false, product)
      _lowInStockShowPopUpEventLiveData.value = null
    }
  }

}
