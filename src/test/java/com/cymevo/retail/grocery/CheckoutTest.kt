package com.cymevo.retail.grocery

import android.view.View
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 19: a guest's cart goes to checkout through the sign-in; with a delivery slot, the address
 * and cash after delivery the order is placed: the backend holds it for the user, at the total the
 * checkout showed, and the app shows it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CheckoutTest : GroceryRun() {

    @Test
    fun cashOnDeliveryPlacesTheOrder() {
        val main = openStore()
        addFromSearch(main, "cheddar", "Cheddar Cheese 200g", count = 2)
        backToStore(main)
        openCart(main)
        checkout(main, "501234660")
        fillCheckout(main, "Cash after delivery")
        val total = waitFor { texts(main.findViewById(R.id.tvGrandTotal)).lastOrNull() }
        show(main, "19-checkout")
        waitFor { main.findViewById<View>(R.id.btnPrimary).takeIf { it.isEnabled } }.performClick()

        val order = waitFor { ownedBy("orders", "501234660").firstOrNull() }
        waitFor { texts(main.findViewById(android.R.id.content)).takeIf { it.contains("Order ID: ${order.get("_id").asInt}") } }
        show(main, "19-placed")
        assertEquals(backendUser("501234660").get("_id").asString, order.get("clientId").asString)
        assertEquals("placed", order.get("status").asString)
        assertEquals("CASH_AFTER_DELIVERY", order.get("paymentMethod").asString)
        assertEquals(2, order.getAsJsonArray("items").single().asJsonObject.getAsJsonObject("item").get("quantity").asInt)
        assertEquals(total, "AED %.2f".format(order.get("grandTotal").asDouble))
        assertEquals("Apt 1203", order.getAsJsonObject("deliveryAddressComponents").get("apartmentNumber").asString)
    }
}
