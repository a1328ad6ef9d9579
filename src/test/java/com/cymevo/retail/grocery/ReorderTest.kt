/*
 * Reorders delivered order 2001 from the Orders tab and checks the result in two places. In the UI
 * it checks the store name, the basket total and the cart's rows. In the backend it checks the
 * user's basket for store 1, which is read only after the screens have shown the rebuilt cart.
 */
package com.cymevo.retail.grocery

import android.view.View
import android.widget.TextView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The delivered order's "Reorder" in the Orders tab checks its products with the backend,
 * which rebuilds the store's basket; the store opens with the cart holding them.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ReorderTest : GroceryRun() {

    @Test
    fun aDeliveredOrdersReorderRebuildsTheCart() {
        val main = openGroceryOrders()
        row(main, R.id.rvOrders, "Order ID: 2001").findViewById<View>(R.id.tvReOrder).performClick()
        waitFor { main.findViewById<TextView>(R.id.storeName)?.takeIf { it.isShown && it.text.toString() == "Fresh Market Marina" } }
        // The total is returned only once shown and then compared as text, so the currency prefix
        // and both decimals are part of the check.
        val total = waitFor { main.findViewById<TextView>(R.id.textViewOnlineBasketTotalPrice)?.takeIf { it.isShown } }
        assertEquals("AED 20.75", total.text.toString())
        show(main, "25-store")
        main.findViewById<View>(R.id.cartLayout).performClick()
        row(main, R.id.bucketList, "Bananas")
        row(main, R.id.bucketList, "Fresh Milk 1L")
        show(main, "25-cart")
        // single() fails if the user has no basket or several baskets for store 1. The product
        // names must match in this order.
        val basket = ownedBy("baskets", "505550021").single { it.get("storeId").asInt == 1 }
        assertEquals(listOf("Bananas", "Fresh Milk 1L"), basket.getAsJsonArray("products").map { it.asJsonObject.get("name").asString })
    }
}
