/*
 * Loads the order being edited by its id; editableOrderId must be non-null or the !! throws.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result

suspend fun StoreLandingGraphViewModel.fetchEditableOrder(): Result<OnlineShoppingOrderResponse> {
  return DataProvider.getOnlineOrderById(editableOrderId!!.toLong())
}
