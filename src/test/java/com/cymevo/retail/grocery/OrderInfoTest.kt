package com.cymevo.retail.grocery

import android.view.View
import com.cymevo.retail.R
import com.google.gson.JsonNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The delivered order from the Orders tab: its state, products and prices, then its
 * receipt with each product's line.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class OrderInfoTest : GroceryRun() {

    @Test
    fun aDeliveredOrderShowsItsPricesAndReceipt() {
        // The same order once more, as the backend sends one without promotions.
        backend.data.array("orders").add(backend.data.byId("orders", "_id", 2001L).deepCopy().apply {
            addProperty("_id", 2000); add("promotions", JsonNull.INSTANCE) })
        val main = openGroceryOrders()
        row(main, R.id.rvOrders, "Order ID: 2001").performClick()
        val receipt = waitFor { main.findViewById<View>(R.id.btnShowReceipt)?.takeIf { it.isShown } }
        show(main, "22-order")
        val order = texts(main.window.decorView)
        assertTrue(order.toString(), order.containsAll(listOf("Order from Fresh Market Marina", "2 products", "Order delivered", "Total", "AED 35.75")))
        receipt.performClick()
        row(main, R.id.basketRecyclerView, "Fresh Milk 1L")
        show(main, "22-receipt")
        val lines = texts(main.window.decorView)
        assertTrue(lines.toString(), lines.containsAll(listOf("Bananas", "8.25 AED", "2 x 6.25 AED", "12.50 AED", "Delivery fee", "AED 12.00")))
        // The order without promotions shows its receipt too.
        repeat(2) { main.onBackPressedDispatcher.onBackPressed() }
        row(main, R.id.rvOrders, "Order ID: 2000").performClick()
        waitFor { main.findViewById<View>(R.id.btnShowReceipt)?.takeIf { it.isShown } }.performClick()
        row(main, R.id.basketRecyclerView, "Fresh Milk 1L")
    }
}
