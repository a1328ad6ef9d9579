/*
 * Drives the screen that compares an existing online order with one store's current basket before
 * the order is edited. A mapped LiveData turns that store's basket entries from
 * OnlineShoppingCartsManager into BasketProductItem values for display. editOrder asks the same
 * manager to edit the order inside a coroutine. The outcome reaches observers once through
 * editOrderStateLiveData, as either an error or a request to open a store.
 */
package com.cymevo.retail.more.orderhistory.editorder.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.calculateDiscountedPriceFor
import com.cymevo.retail.utils.checkResultSuspWithoutMain
import java.math.BigDecimal
import kotlinx.coroutines.launch

class EditOrderComparisonViewModel(val storeId: Int,
                                   val order: OnlineShoppingOrderResponse,
                                   val isTodayOrder: Boolean) : BaseViewModel2() {

    /**
     * A SingleLiveEvent delivers each state once, and postValue lets the result callbacks set it
     * from any thread.
     */
    private val _editOrderState = SingleLiveEvent<EditOrderState>()
    val editOrderStateLiveData: LiveData<EditOrderState> = _editOrderState

    // Maps the stored basket entities of the store to displayable basket items
    val currentBasketLiveData: LiveData<List<BasketProductItem>> = Transformations.map(OnlineShoppingCartsManager.onlineShoppingBasketItems(storeId)) { list ->
        list.map {
            // Missing fields get fallbacks: id becomes "-1", price zero, barcode 0, deposit zero,
            // and null retailerSize or swanSize one. Every item starts unselected, so an entry
            // with a null price is shown at 0.
            BasketProductItem(
                    it.id ?: "-1",
                    it.name ?: "",
                    it.nameLocalized,
                    it.barcode ?: 0L,
                    it.price?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                    it.calculateDiscountedPriceFor(),
                    it.currency,
                    it.currencyLocalized,
                    it.desiredQuantity,
                    it.sizeUnit,
                    it.sizeUnitLocalized,
                    it.imageUrl,
                    isSelected = false,
                    isWeighted = it.isWeighted,
                    sellingBy = it.sellingBy,
                    dimensions = it.dimensions,
                    dimensionsLocalized = it.dimensionsLocalized,
                    retailerSize = if (it.retailerSize == null) BigDecimal.ONE else it.retailerSize,
                    swanSize = if (it.swanSize == null) BigDecimal.ONE else it.swanSize,
                    incrementalStep = it.incrementalStep,
                    available = it.available,
                    depositRequired = it.depositRequired,
                    depositAmount = it.depositAmount ?: BigDecimal.ZERO
            )
        }
    }

    /**
     * skipItems and isTodayOrder go straight to the manager, and each call starts its own request.
     */
    fun editOrder(skipItems: Boolean) {
        launch {
            // On success the store is tracked and navigation is requested; on failure an Error
            // state is posted.
            OnlineShoppingCartsManager.editOrder(order, skipItems, isTodayOrder).checkResultSuspWithoutMain({
                // A missing store name is sent as an empty string, and a missing store id as -1.
                AnalyticsHelper.sendEditOrderEvent(order.id.toInt(), order.store?.name ?: "", order.store?.id ?: -1)
                // The store to open comes from the edit result, not from the constructor's
                // storeId.
                _editOrderState.postValue(EditOrderState.navigateToStore(it.storeId))
            }, { _editOrderState.postValue(EditOrderState.Error(it)) })
        }
    }

    sealed class EditOrderState {
        data class Error(val error: Throwable): EditOrderState()
        data class navigateToStore(val storeId: Int): EditOrderState()
    }
}
