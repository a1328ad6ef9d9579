/*
 * Sends an order cancellation in a coroutine and reports the outcome once through a
 * SingleLiveEvent. cancelOrder calls DataProvider.cancelOrder, and checkResultSusp sends the
 * result to a success or an error branch. Each branch posts a CancelOrderState that observers of
 * cancelOrderLiveData receive.
 */
package com.cymevo.retail.more.orderhistory.cancelorder.viewmodel

import androidx.lifecycle.LiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.request.CancelOrderRequest
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.getSafeErrorMessage
import kotlinx.coroutines.launch

class CancelOrderViewModel : BaseViewModel2() {

  /**
   * Kept private and mutable, and exposed only through the read-only cancelOrderLiveData below.
   */
  private val _cancelOrderLiveData = SingleLiveEvent<CancelOrderState>()
  val cancelOrderLiveData: LiveData<CancelOrderState> = _cancelOrderLiveData

  /**
   * Sealed, so a when over the state must cover both Success and Error.
   */
  sealed class CancelOrderState {
    data class Success(val order: OnlineShoppingOrderResponse) : CancelOrderState()
    data class Error(val message: String) : CancelOrderState()
  }

  fun cancelOrder(id: Int, reason: CancelOrderRequest) {
    launch {
      val result = DataProvider.cancelOrder(id, reason)
      // Both branches use postValue, which may be called off the main thread. Error carries the
      // text returned by getSafeErrorMessage.
      result.checkResultSusp(
        onSuccess = {
          // The cancelled order's basket is cleared before success is reported
          DataProvider.clearOnlineBasket(it.store?.id!!)
          _cancelOrderLiveData.postValue(CancelOrderState.Success(it))
        },
        onError = {
          _cancelOrderLiveData.postValue(CancelOrderState.Error(it.getSafeErrorMessage()))
        }
      )
    }
  }
}
