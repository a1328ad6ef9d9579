package com.cymevo.retail.more

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cymevo.retail.R
import com.cymevo.retail.general.activities.OrderDetailsActivity
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.Order
import com.cymevo.retail.model.OrderProduct
import com.cymevo.retail.model.Store
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.math.BigDecimal

/**
 * The old order history, opened in the profile graph as ProfileFragmentDirections names
 * it, lists the user's online orders (one opens its details) and, in its own tab, the in-store
 * ones (or says there are none); the in-store receipt, OrderDetailsActivity, from its intent.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class OldOrderHistoryTest : AccountRun() {

    /** The order history's in-store tab. */
    private fun inStorePage(main: MainActivity): View = waitFor {
        main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
            ?.childFragmentManager?.findFragmentByTag("android:switcher:${R.id.viewPager}:1")?.view
    }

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
        // No in-store order yet: the tab says so.
        val empty = waitFor { inStorePage(main).findViewById<TextView>(R.id.mEmptyList).takeIf { it.isShown && it.height > 0 } }
        assertEquals("No previous orders", empty.text.toString())
        show(main, "63-in-store-empty")

        // A paid in-store order, as a store's checkout records it: the in-store tab lists it, the online one does not.
        backend.data.array("orders").add(JsonParser.parseString("""{"_id": 7003, "clientId": "${backendUser("501234563").get("_id").asString}",
            "inStore": true, "status": "paid", "paymentDate": "2026-12-14T10:15:00.000Z", "totalGross": 9.0, "currency": "AED",
            "CardNumber": "5454", "CardBrand": "Mastercard",
            "store": {"_id": 2, "name": "Fresh Market Downtown"}, "products": [{"barcode": 6291000000073, "quantity": 2, "price": 4.5, "name": "White Bread"}]}"""))
        main.onBackPressed()
        main.currentNavController!!.value!!.navigate(ProfileFragmentDirections.openOrderHistory())
        row(main, R.id.ordersRecyclerView, "Daily Bread Marina")
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        waitFor { texts(inStorePage(main)).takeIf { it.contains("Fresh Market Downtown") } }
        show(main, "63-in-store")
        // Its receipt names the card it was paid with.
        val inStoreRows = inStorePage(main).findViewById<RecyclerView>(R.id.ordersRecyclerView)
        (0 until inStoreRows.childCount).map(inStoreRows::getChildAt).first { texts(it).contains("Fresh Market Downtown") }.performClick()
        val inStore = Robolectric.buildActivity(OrderDetailsActivity::class.java, started(main, OrderDetailsActivity::class.java)).setup().get()
        assertEquals("•••• 5454", inStore.findViewById<TextView>(R.id.creditCard).text.toString())
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        assertFalse(texts(main.findViewById(R.id.ordersRecyclerView)).contains("Fresh Market Downtown"))
        row(main, R.id.ordersRecyclerView, "Fresh Market Marina").performClick()
        waitFor { texts(main.window.decorView).takeIf { it.contains("Order ID: 1001") } }
        // Ten kilos of bananas are one item, as the list counts them.
        assertEquals(listOf("Items", "1 item"), texts(main.findViewById(R.id.tvQuantity)))
        // Placed without a slot, it is delivered in the store's first slot of the next day, as the order screen reads it.
        val time = texts(main.findViewById(R.id.tvDeliveryTime)).single()
        assertTrue(time, time.endsWith(" 08:00 AM - 10:00 AM") && !time.contains("null"))
        show(main, "63-order")

        val order = Order(
            id = 7002, totalGross = 23.5, totalNet = 22.38, currency = "AED", paymentDate = "2026-12-14T10:15:00.000Z", cardNumber = "4242", cardBrand = "Visa",
            store = Store(id = 3, name = "Daily Bread Marina"),
            products = arrayListOf(OrderProduct(barcode = 6291000000073, quantity = BigDecimal(2), price = 4.5, name = "White Bread"),
                OrderProduct(barcode = 6291000000080, quantity = BigDecimal.ONE, price = 12.0, name = "Croissants 4 pack"))
        )
        val receipt = Robolectric.buildActivity(OrderDetailsActivity::class.java, OrderDetailsActivity.getActivityIntent(main, order)).setup().get()
        row(receipt, R.id.basketRecyclerView, "Croissants 4 pack")
        show(receipt, "63-receipt")
    }
}
