package com.cymevo.retail.home

import androidx.appcompat.widget.Toolbar
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.OnlineBasketModel.AddProductRequest
import com.cymevo.retail.model.OnlineBasketModel.BulkUpdateRequest
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.request.CheckInRequest
import com.cymevo.retail.model.request.OnlineOrderRequest
import com.cymevo.retail.more.AccountRun
import com.cymevo.retail.network.RestAPI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 7: the home's bell opens the notifications with the signed-in user's orders in progress. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NotificationsTest : AccountRun() {

    /** A cash order of the user at the store, placed through the app's own backend calls. */
    private fun order(chain: Int, store: Int, area: Int, barcode: Long) {
        var placed = false
        Thread {
            runBlocking {
                RestAPI.service.checkIntoOnlineStore(CheckInRequest(chain, store, area))
                RestAPI.service.bulkBasketUpdate(store, BulkUpdateRequest(add = listOf(AddProductRequest(barcode, 10.toBigDecimal()))))
                placed = RestAPI.service.placeOnlineOrder(OnlineOrderRequest(paymentMethod = PaymentMethods.CASH_AFTER_DELIVERY)).isSuccessful
            }
        }.start()
        waitFor { placed.takeIf { it } }
    }

    private fun bell(main: MainActivity) = waitFor {
        main.findViewById<Toolbar>(R.id.toolbar)?.takeIf { it.isShown }?.menu?.findItem(R.id.action_notifications)
    }

    @Test
    fun theBellOpensTheOrdersInProgress() {
        val main = startAtHome()
        // Nobody signed in: no bell.
        row(main, R.id.rv_home_verticals, "Grocery")
        assertFalse(bell(main).isVisible)
        signIn(main, "501234507")
        order(1, 1, 101, 6291000000011)
        order(2, 3, 103, 6291000000080)
        openTab(main, R.id.tab_online_shopping)
        waitFor { bell(main).takeIf { it.isVisible }?.actionView }.performClick()
        row(main, R.id.rvOrders, "Fresh Market Marina")
        row(main, R.id.rvOrders, "Daily Bread Marina")
        show(main, "7-notifications")
    }
}
