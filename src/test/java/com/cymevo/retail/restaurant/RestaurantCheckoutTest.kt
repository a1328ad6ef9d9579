package com.cymevo.retail.restaurant

import android.view.View
import android.widget.EditText
import com.cymevo.retail.App
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 32: check out a restaurant cart: its summary, a promo code under its minimum, a new card
 * refused by the billing stand-in, then cash, which places the order.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RestaurantCheckoutTest : RestaurantSteps() {

    private fun popup(): List<String> = texts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)

    @Test
    fun cashPlacesTheOrderAfterACardIsRefusedUnpaid() {
        val main = startAtHome()
        signIn(main, "501170032")
        openTab(main, R.id.tab_online_shopping)
        main.openOliveGrill()
        main.addToCartAndOpenIt("Halloumi Grill")
        shown<View>(main, R.id.buttonCheckoutContinue).performClick()
        main.payWith("Pay with a new card")
        show(main, "32-checkout")
        // Dish 32, express fee 5 + 7, VAT included (5 %): 44 in all.
        val summary = texts(main.findViewById(android.R.id.content))
        assertTrue(summary.toString(), summary.containsAll(listOf("AED 32.00", "AED 12.00", "AED 2.10", "AED 44.00")))

        shown<View>(main, R.id.layout_promo).performClick()
        val promo = sheet(main)
        promo.requireView().findViewById<EditText>(R.id.edPromocode).setText("GRILL20")
        promo.requireView().findViewById<View>(R.id.button_applycode).performClick()
        waitFor { texts(promo.requireView()).takeIf { "Add AED 80.00 more to use this promo code" in it } }
        promo.dismiss()

        main.findViewById<View>(R.id.btn_placeOrder).performClick()
        waitFor { popup().takeIf { "payment not authorised" in it } }
        assertTrue(backend.data.where("restaurantOrders") { it.get("client").asString == App.prefs.userInfo!!.id }.isEmpty())

        main.payWith("Cash after delivery")
        main.findViewById<View>(R.id.btn_placeOrder).performClick()
        waitFor { destination(main).takeIf { it == R.id.restaurant_order_details_fragment } }
        show(main, "32-placed")
        val order = backend.data.where("restaurantOrders") { it.get("client").asString == App.prefs.userInfo!!.id }.single()
        assertEquals("CASH_AFTER_DELIVERY", order.get("paymentMethod").asString)
        assertEquals(44.0, order.get("totalCost").asDouble, 0.0)
        assertTrue(texts(main.findViewById(android.R.id.content)).containsAll(listOf("Pending", "AED 44.00")))
    }
}
