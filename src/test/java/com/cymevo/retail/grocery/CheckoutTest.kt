package com.cymevo.retail.grocery

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A guest's cart goes to checkout through the sign-in; with a delivery slot, the address,
 * cash after delivery and a promo code the order is placed: the backend holds it for the user, with
 * the code, at the total the checkout showed beside its label, and the app shows it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CheckoutTest : GroceryRun() {

    @Test
    fun cashOnDeliveryPlacesTheOrder() {
        val main = openStore()
        addFromSearch(main, "cheddar", "Cheddar Cheese 200g", count = 4)
        backToStore(main)
        openCart(main)
        checkout(main, "501234660")
        fillCheckout(main, "Cash after delivery")
        val before = waitFor { texts(main.findViewById(R.id.tvGrandTotal)).takeIf { it.size == 2 } }
        main.findViewById<View>(R.id.textViewPromoTitle).performClick()
        val promo = dialog()
        promo.findViewById<EditText>(R.id.edPromocode).setText("WELCOME10")
        promo.findViewById<View>(R.id.button_applycode).performClick()
        val (label, total) = waitFor { texts(main.findViewById(R.id.tvGrandTotal)).takeIf { !promo.isShowing && it != before } }
        assertEquals("Total", label)
        show(main, "19-checkout")
        val place = waitFor { main.findViewById<TextView>(R.id.btnPrimary).takeIf { it.isEnabled } }
        assertEquals("Place order", place.text.toString())
        place.performClick()

        val order = waitFor { ownedBy("orders", "501234660").firstOrNull() }
        waitFor { texts(main.findViewById(android.R.id.content)).takeIf { it.contains("Order ID: ${order.get("_id").asInt}") } }
        show(main, "19-placed")
        assertEquals(backendUser("501234660").get("_id").asString, order.get("clientId").asString)
        assertEquals("placed", order.get("status").asString)
        assertEquals("CASH_AFTER_DELIVERY", order.get("paymentMethod").asString)
        assertEquals("WELCOME10", order.get("couponCode").asString)
        assertEquals(4, order.getAsJsonArray("items").single().asJsonObject.getAsJsonObject("item").get("quantity").asInt)
        assertEquals(total, "AED %.2f".format(order.get("grandTotal").asDouble))
        assertEquals("Apt 1203", order.getAsJsonObject("deliveryAddressComponents").get("apartmentNumber").asString)
    }
}
