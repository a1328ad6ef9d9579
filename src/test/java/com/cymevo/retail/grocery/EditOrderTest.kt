package com.cymevo.retail.grocery

import android.view.View
import android.widget.TextView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 24: the placed order's Edit reopens it as the store's cart; one more of a product, then the
 * checkout (its delivery address filled in on this device) saves the changes to the same order.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EditOrderTest : GroceryRun() {

    @Test
    fun aPlacedOrderIsReopenedChangedAndPlacedAgain() {
        val main = openGroceryOrders()
        row(main, R.id.rvOrders, "Order ID: 2003").performClick()
        waitFor { main.findViewById<TextView>(R.id.tvReorderButton)?.takeIf { it.isShown && it.text == "Edit" } }.performClick()
        waitFor { main.findViewById<TextView>(R.id.textViewOnlineBasketTotalPrice)?.takeIf { it.isShown && it.text == "AED 27.50" } }
        main.findViewById<View>(R.id.cartLayout).performClick()
        addOneMore(row(main, R.id.bucketList, "Orange Juice 1L").findViewById(R.id.numberProducts))
        waitFor { texts(main.window.decorView).takeIf { it.contains("21.00 AED") } }
        show(main, "24-cart")
        main.findViewById<View>(R.id.buttonCheckoutContinue).performClick()
        val save = waitFor { main.findViewById<View>(R.id.orderButtons)?.takeIf { it.isShown } }.findViewById<TextView>(R.id.btnPrimary)
        assertEquals("Save changes", save.text.toString())
        assertFalse(save.isEnabled)
        fillDeliveryAddress(main, "Apt 1204", "Marina Walk Tower", "Home")
        waitFor { save.takeIf { it.isShown && it.isEnabled } }
        show(main, "24-checkout")
        save.performClick()
        waitFor { texts(main.window.decorView).takeIf { it.contains("Order updated") } }
        show(main, "24-updated")
        val order = backend.data.byId("orders", "_id", 2003L)
        val juice = order.getAsJsonArray("items").map { it.asJsonObject.getAsJsonObject("item") }.single { it.get("name").asString == "Orange Juice 1L" }
        assertEquals(3, juice.get("quantity").asInt)
        assertEquals("Apt 1204", order.getAsJsonObject("deliveryAddressComponents").get("apartmentNumber").asString)
    }
}
