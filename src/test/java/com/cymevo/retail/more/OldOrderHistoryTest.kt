package com.cymevo.retail.more

import androidx.viewpager.widget.ViewPager
import com.cymevo.retail.R
import com.cymevo.retail.general.activities.OrderDetailsActivity
import com.cymevo.retail.model.Order
import com.cymevo.retail.model.OrderProduct
import com.cymevo.retail.model.Store
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.math.BigDecimal

/**
 * Job 63: the old order history, opened in the profile graph as ProfileFragmentDirections names
 * it, lists the user's online orders (one opens its details) and its in-store tab; the in-store
 * receipt, OrderDetailsActivity, from its intent.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class OldOrderHistoryTest : AccountRun() {

    @Test
    fun theOnlineAndInStoreOrdersAndAReceipt() {
        val main = startAtHome()
        signIn(main, "501234563")
        placeOrder(1, 1, 101, 6291000000011)
        placeOrder(2, 3, 103, 6291000000080)
        openTab(main, R.id.tab_profile)
        main.currentNavController!!.value!!.navigate(ProfileFragmentDirections.openOrderHistory())
        row(main, R.id.ordersRecyclerView, "Daily Bread Marina")
        show(main, "63-online")
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        waitFor { main.findViewById<ViewPager>(R.id.viewPager).takeIf { it.currentItem == 1 } }
        show(main, "63-in-store")
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        row(main, R.id.ordersRecyclerView, "Fresh Market Marina").performClick()
        waitFor { texts(main.window.decorView).takeIf { it.contains("Order ID: 1001") } }
        show(main, "63-order")

        val order = Order(
            id = 7002, totalGross = 23.5, totalNet = 22.38, currency = "AED", paymentDate = "2026-12-14T10:15:00.000Z",
            store = Store(id = 3, name = "Daily Bread Marina"),
            products = arrayListOf(OrderProduct(barcode = 6291000000073, quantity = BigDecimal(2), price = 4.5, name = "White Bread"),
                OrderProduct(barcode = 6291000000080, quantity = BigDecimal.ONE, price = 12.0, name = "Croissants 4 pack"))
        )
        val receipt = Robolectric.buildActivity(OrderDetailsActivity::class.java, OrderDetailsActivity.getActivityIntent(main, order)).setup().get()
        row(receipt, R.id.basketRecyclerView, "Croissants 4 pack")
        show(receipt, "63-receipt")
    }
}
