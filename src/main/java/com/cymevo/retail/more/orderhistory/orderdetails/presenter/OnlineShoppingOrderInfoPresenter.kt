/*
 * Shows one online order's details and carries out the actions on it: reorder, edit, cancel,
 * refresh and an age check before going on. The order sits in a mutable field that updateOrder
 * replaces. Reorder, edit and the age lookup read its store id, and reorder and edit do nothing
 * when the order has no store. Each network call runs in a coroutine on uiScope, and its outcome
 * goes to a helper function (reorderRequest, sendEditOrderRequest, refreshOrderSuccess,
 * refreshOrderError) that is passed this presenter.
 */
package com.cymevo.retail.more.orderhistory.orderdetails.presenter

import com.cymevo.retail.App
import com.cymevo.retail.analytics.createSegmentCancelOrderEvent
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum
import com.cymevo.retail.model.request.CancelOrderRequest
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.more.orderhistory.orderdetails.OnlineShoppingOrderInfoContract
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.RemoteConfigManager
import com.cymevo.retail.network.ReorderError
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.ApiError
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.getSafeErrorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

class OnlineShoppingOrderInfoPresenter(
        var order: OnlineShoppingOrderResponse,
        val orderHistoryFlow: Boolean
) : BasePresenter<OnlineShoppingOrderInfoContract.View>(), OnlineShoppingOrderInfoContract.Presenter {


    /**
     * Changed only through setEditOrder and read only through isEditOrder; nothing else in this
     * class sets it.
     */
    private var isEditOrder = false

    override fun getReferralMessage(): String {
        return RemoteConfigManager.geLanguageString("RecommendApp_inviteAFriendToJoinSwanText")
    }

    override fun reorder() {
        order.store?.let { store ->
            uiScope.launch {
                reorderRequest(store.id, this@OnlineShoppingOrderInfoPresenter)
            }
        }
    }

    override fun confirmedReorder() {
        order.store?.let { store ->
            uiScope.launch {
                this@OnlineShoppingOrderInfoPresenter.confirmedReorder(store.id)
            }
        }
    }

    /**
     * Editing goes ahead only when the order's store is in openStoreIds. A future delivery day
     * sends the edit request without the dialog. A delivery today or earlier sends it with the
     * dialog, but only for a placed or accepted order; any other status does nothing.
     */
    override fun editOrder(openStoreIds: IntArray) {
        // With no store, neither the error nor a request happens.
        val storeId = order.store?.id ?: return

        if (openStoreIds.contains(storeId)) {

            // Check if a date is today or in future compared to today
            val scheduledDate = order.scheduledDeliveryDate ?: order.instantDeliveryDate
            // The pattern needs milliseconds and a literal Z; the Z is matched as text and the time
            // is then read as UTC and moved to the device's zone.
            val orderDay =

                LocalDateTime
                        .parse(scheduledDate, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
                            .atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDate()

            // The full local dates are compared, year included.
            val todayDay = LocalDate.now()


            // Future
            if (orderDay > todayDay) {
                AnalyticsHelper.sendEditOrderEvent(order.id.toInt(), order.store?.name ?: "", storeId)
                makeEditOrderRequest(false)

                // Past or today
            } else if ((order.status == OnlineOrderStatusEnum.placed) || (order.status == OnlineOrderStatusEnum.accepted)) {
                AnalyticsHelper.sendEditOrderEvent(order.id.toInt(), order.store?.name ?: "", storeId)
                makeEditOrderRequest(true)
            }

        } else {
            // The view must be attached here: view!! throws if it is null, whereas the other calls
            // use view?. and skip.
            view!!.showEditOrderError()
        }
    }

    private fun makeEditOrderRequest(showEditDialog: Boolean) {
        order.store?.let { store ->
            uiScope.launch {
                sendEditOrderRequest(store.id, this@OnlineShoppingOrderInfoPresenter, showEditDialog)
            }
        }
    }

    /**
     * Matches the error by its message text against the three known reorder errors. Any other
     * message is dropped, and nothing is shown.
     */
    internal fun handleReorderError(error: ApiError) {
        if (error.message == ReorderError.STORE_NOT_AVAILABLE_ERROR.message) {
            view?.showReorderError(ReorderError.STORE_NOT_AVAILABLE_ERROR)

        } else if (error.message == ReorderError.ITEMS_NOT_AVAILABLE_ERROR.message) {
            view?.showReorderError(ReorderError.ITEMS_NOT_AVAILABLE_ERROR)

        } else if (error.message == ReorderError.FAILED_REQUEST_ERROR.message) {
            view?.showReorderError(ReorderError.FAILED_REQUEST_ERROR)
        }
    }

    override fun updateOrder(order: OnlineShoppingOrderResponse) {
        this.order = order
    }


    override fun orderInfo(): OnlineShoppingOrderResponse = order

    override fun refreshOrder() {
        uiScope.launch {
            val response = DataProvider.getOnlineOrderById(order.id)
            // Both handlers are built with this presenter. The result decides which one runs.
            response.checkResultSusp(refreshOrderSuccess(this@OnlineShoppingOrderInfoPresenter), refreshOrderError(this@OnlineShoppingOrderInfoPresenter))
        }
    }

    /**
     * The callback gets its answer on the main thread, after the stored age check has been read.
     * An order without a store looks up id -1.
     */
    override fun checkAgeRestriction(code: (AgeRestriction) -> Unit) {
        var ageChecked = false
        uiScope.launch {
            // The store's recorded age check counts as verified.
            ageChecked = App.buyNGoDatabase.onlineCheckedInStoreDao().getAgeChecked(order.store?.id ?: -1)
            val categories = order.items.map { it.item?.categoryId }

            withContext(Dispatchers.Main) {
                checkAgeRestrictionChecked(ageChecked, categories, code)
            }
        }
    }

    /**
     * For example, categories [3, 7] with category 7 prohibited and no age check yield Unknown.
     * The same order with the age already checked yields Confirmed.
     */
    fun checkAgeRestrictionChecked(ageChecked: Boolean, categoryIds: List<Int?>, code: (AgeRestriction) -> Unit) {
        // Ask for the age only when the order contains prohibited categories
        if (!ageChecked && categoryIds.intersect(App.brandsAndCategoriesDataSource.prohibitedCategories).isNotEmpty()) {
            code(AgeRestriction.Unknown)
        } else {
            code(AgeRestriction.Confirmed)
        }
    }

    /**
     * On success, the online basket for the returned order's store is cleared, and that store must
     * be present. Then the view returns with the cancelled order and an analytics event records
     * the cancel reason. On failure, the view shows the error's message.
     */
    override fun cancelOrder(id: Int, reason: CancelOrderRequest) {
        uiScope.launch {
            val response = DataProvider.cancelOrder(id, reason)
            response.checkResultSusp({ order ->
                DataProvider.clearOnlineBasket(order.store?.id!!)

                view?.returnWithCancelledOrder(order)

                order.createSegmentCancelOrderEvent(reason.reason)

            }, { error ->
                view?.showError(error.getSafeErrorMessage())
            })
        }
    }

    override fun isTodayOrder(): Boolean {
        // Uses the same UTC-to-local day conversion as editOrder. The scheduled date wins over the
        // instant one.
        val scheduledDate = order.scheduledDeliveryDate ?: order.instantDeliveryDate

        val orderDay = LocalDateTime
                .parse(scheduledDate, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
                    .atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDate()

        val todayDay = LocalDate.now()

        // Past or today
        return (orderDay <= todayDay)
    }

    override fun isEditOrder(): Boolean {
        return isEditOrder
    }

    override fun setEditOrder(isEditOrder: Boolean) {
        this.isEditOrder = isEditOrder
    }

    override fun orderHistoryFlow(): Boolean {
        return orderHistoryFlow
    }
}
