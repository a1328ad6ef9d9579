/*
 * Submits the substitution choices for one order through DataProvider and reports the outcome as
 * an OrderSubstitutionState. On success it first sends a Segment confirm-replacement analytics
 * event and then posts Success. On failure it maps the error message to an ErrorEnum and posts
 * Error. The private SingleLiveEvent is the only mutable state, and observers see it read-only as
 * LiveData.
 */
package com.cymevo.retail.home.grocery.ordersubstitution.viewmodel

import androidx.lifecycle.LiveData
import com.cymevo.retail.App
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.grocery.ordersubstitution.adapter.OrderSubstitutionAdapter
import com.cymevo.retail.model.request.ConfirmSubstitutionRequest
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import kotlinx.coroutines.launch
import java.util.Locale

class OrderSubstitutionViewModel : BaseViewModel2() {
    sealed class OrderSubstitutionState {
        data class Success(val orderId: Int) : OrderSubstitutionState()
        /**
         * Carries the orderId together with a category taken from the backend error message.
         */
        data class Error(val orderId: Int, val errorEnum: ErrorEnum) : OrderSubstitutionState()
    }

    enum class ErrorEnum {
        DEFAULT,
        CANCELLED,
        STATUS
    }

    /**
     * Written only by confirmOrderSubstitution.
     */
    private val _orderSubstitutionState = SingleLiveEvent<OrderSubstitutionState>()
    val orderSubstitutionState: LiveData<OrderSubstitutionState> = _orderSubstitutionState

    fun confirmOrderSubstitution(
        orderId: Int,
        list: List<ConfirmSubstitutionRequest>,
        analyticsOrderData: OrderSubstitutionAdapter.ReplacementOrderAnalyticsData?
    ) {
        launch {
            // checkResultSusp takes two lambdas here: the first ends by posting Success, the
            // second by posting Error.
            DataProvider.confirmSubstitutionRequest(
                orderId,
                list
            ).checkResultSusp({ _ ->
                App.analyticsManager.sendEvent(
                    AnalyticsEventName.Event.SEGMENT_EVENT_CONFIRM_REPLACEMENT,
                    AnalyticsEvent(
                        AnalyticsEventName.Event.SEGMENT_EVENT_CONFIRM_REPLACEMENT.eventName,
                        arrayOf(AnalyticsProviderType.SEGMENT)
                    ).with("order_id", orderId).with(
                        "store_name", analyticsOrderData?.storeName ?: ""
                    ).with("store_id", analyticsOrderData?.storeId ?: -1).with(
                        "Replace Item",
                        "${analyticsOrderData?.parentProductName} & ${analyticsOrderData?.parentProductBarcode}"
                    ).with(
                        "Replace By",
                        "${analyticsOrderData?.childProductName} & ${analyticsOrderData?.childProductBarcode}"
                    )
                )
                // The analytics event is sent before this post. When analyticsOrderData is null,
                // the event gets store_name "" and store_id -1, and both product fields read "null
                // & null" through string templating.
                _orderSubstitutionState.postValue(OrderSubstitutionState.Success(orderId))
            }, { err ->
                val errorEnum = when {
                    // The exact-match checks come first. The lowercase substring test then maps a
                    // message such as "Order Cancelled" to CANCELLED. A null message falls to
                    // DEFAULT, because null == true is false.
                    err.message == "replacementStatusShouldBePending" -> ErrorEnum.STATUS
                    err.message == "orderStatusIsNotPicking" -> ErrorEnum.STATUS
                    err.message == "itemBarcodeDoesNotExistInReplacementSuggestions" -> ErrorEnum.STATUS
                    err.message?.lowercase(Locale.getDefault())?.contains("cancel") == true -> ErrorEnum.CANCELLED
                    else -> ErrorEnum.DEFAULT
                }
                _orderSubstitutionState.postValue(OrderSubstitutionState.Error(orderId, errorEnum))
            })
        }
    }
}
