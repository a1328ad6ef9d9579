/*
 * Checks the home toolbar's notification bell. With nobody signed in it is hidden. After sign-in
 * and two placed orders at two stores, its action view opens a list holding both, and one row
 * opens that order's details.
 */
package com.cymevo.retail.home

import androidx.appcompat.widget.Toolbar
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.more.AccountRun
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The home's bell opens the notifications with the signed-in user's orders in progress; one opens its details. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NotificationsTest : AccountRun() {

    /**
     * Finds the bell's MenuItem once the toolbar shows. The item stays in the menu while hidden,
     * so its state is read from isVisible and not from its absence.
     */
    private fun bell(main: MainActivity) = waitFor {
        main.findViewById<Toolbar>(R.id.toolbar)?.takeIf { it.isShown }?.menu?.findItem(R.id.action_notifications)
    }

    @Test
    fun theBellOpensTheOrdersInProgressAndOneOpens() {
        val main = startAtHome()
        // Nobody signed in: no bell.
        row(main, R.id.rv_home_verticals, "Grocery")
        assertFalse(bell(main).isVisible)
        signIn(main, "501234507")
        placeOrder(1, 1, 101, 6291000000011)
        placeOrder(2, 3, 103, 6291000000080)
        openTab(main, R.id.tab_online_shopping)
        // The bell is clicked through its actionView. The wait also covers the bell turning
        // visible after sign-in.
        waitFor { bell(main).takeIf { it.isVisible }?.actionView }.performClick()
        row(main, R.id.rvOrders, "Fresh Market Marina")
        row(main, R.id.rvOrders, "Daily Bread Marina")
        show(main, "7-notifications")
        row(main, R.id.rvOrders, "Daily Bread Marina").performClick()
        waitFor { texts(main.window.decorView).takeIf { it.contains("Order from Daily Bread Marina") } }
        show(main, "7-order")
    }
}
