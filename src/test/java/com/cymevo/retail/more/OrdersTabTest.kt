package com.cymevo.retail.more

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class OrdersTabTest : AccountRun() {

    /** Opens the listed row holding the text, waits for the page it opens to show [shows], then goes back to the list with the system back. */
    private fun open(main: MainActivity, text: String, shows: String) {
        row(main, R.id.rvOrders, text).performClick()
        waitFor { texts(main.window.decorView).takeIf { it.contains(shows) } }
        show(main, "opened-$text")
        main.onBackPressedDispatcher.onBackPressed()
        shown<RecyclerView>(main, R.id.rvOrders)
    }

    /** The Orders tab lists the signed-in user's orders and bookings per vertical; a row opens it. */
    @Test
    fun ordersAndBookingsAreListedPerVerticalAndOpen() {
        val main = startAtHome()
        signIn(main, "501234526")
        openTab(main, R.id.tab_reorder)
        row(main, R.id.rvOrders, "AED 19.25")
        show(main, "orders-Grocery")
        open(main, "Fresh Market Marina", "Order from Fresh Market Marina")
        chip(main, "Restaurants")
        row(main, R.id.rvOrders, "AED 64.00")
        open(main, "Olive Grill", "Repeat order")
        for ((vertical, venue) in listOf("Beauty" to "Glow Salon", "Beauty at home" to "Glow at Home",
                "PCR tests" to "Care Lab PCR", "Cleaning" to "Sparkle Cleaning")) {
            chip(main, vertical)
            open(main, venue, "Your booking is completed.")
        }
    }
}
