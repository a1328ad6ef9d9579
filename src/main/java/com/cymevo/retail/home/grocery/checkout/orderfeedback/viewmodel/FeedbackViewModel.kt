/*
 * Sends an order's feedback through DataProvider inside a coroutine and publishes the outcome on
 * singleEventLiveData as a ResponseHandler Success or Error. A screen observes that LiveData. Once
 * it has reacted, it calls setExecuted to flag the outcome held there.
 */
package com.cymevo.retail.home.grocery.checkout.orderfeedback.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.architecture.ResponseHandler
import com.cymevo.retail.model.FeedbackModel
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import kotlinx.coroutines.launch

class FeedbackViewModel : BaseViewModel2() {

    private val _singleEventLiveData = MutableLiveData<ResponseHandler<Any>>()
    val singleEventLiveData: LiveData<ResponseHandler<Any>> = _singleEventLiveData

    fun sendFeedBack(feedbackModel: FeedbackModel, orderId: Int) {
        launch {
            val response = DataProvider.sendOrderFeedback(feedbackModel, orderId)
            // Each callback assigns the LiveData value directly instead of posting it, so the
            // callbacks are expected to run on the main thread.
            response.checkResultSusp(
                onSuccess = {
                    _singleEventLiveData.value = ResponseHandler.Success(false)
                },
                onError = {
                    _singleEventLiveData.value = ResponseHandler.Error(false, it)
                }
            )
        }
    }

    /**
     * Flags whatever outcome is currently held. If nothing has been published yet, the safe call
     * makes this do nothing.
     */
    fun setExecuted() {
        _singleEventLiveData.value?.isExecuted = true
    }
}
