/*
 * Runs one signed-in restaurant checkout from cart to placed order. It reads the summary's labels
 * and amounts straight from the screen and the orders straight from the backend data. Slot,
 * address and payment steps are called in the order the checkout screen needs them.
 */
package com.cymevo.retail.restaurant

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cymevo.retail.App
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Check out a restaurant cart: its summary, each price with its label, nothing to place before an address is given,
 * tomorrow's slot, a promo code under its minimum, a valid one (the slot kept as the summary
 * reloads), a new card refused by the billing stand-in, then cash, which places the order.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RestaurantCheckoutTest : RestaurantSteps() {

    /**
     * Texts of the latest popup window the application shadow recorded, where the refused
     * payment's message appears.
     */
    private fun popup(): List<String> = texts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)

    @Test
    fun cashPlacesTheOrderWithAValidCodeAfterACardIsRefusedUnpaid() {
        val main = startAtHome()
        signIn(main, "501170032")
        openTab(main, R.id.tab_online_shopping)
        main.openOliveGrill()
        main.addToCartAndOpenIt("Halloumi Grill")
        shown<View>(main, R.id.buttonCheckoutContinue).performClick()
        main.payWith("Cash after delivery")
        show(main, "32-checkout")
        // Dish 32, express fee 5 + 7, VAT included (5 %): 44 in all.
        val content = main.findViewById<View>(android.R.id.content)
        // The four views each hold a label and its amount, so flattening their texts in this order
        // gives label, value pairs.
        assertEquals(listOf("Subtotal", "AED 32.00", "Delivery fee", "AED 12.00", "VAT included", "AED 2.10", "Total", "AED 44.00"),
            listOf(R.id.tvTotalBeforeVAT, R.id.tvServiceFee, R.id.tvVAT, R.id.tvGrandTotal).flatMap { texts(shown(main, it)) })
        assertFalse(main.findViewById<View>(R.id.btn_placeOrder).isEnabled)

        main.chooseTomorrowsSlot()
        // The slot's text is kept so the later check can find the same slot after the promo code
        // reloads the summary.
        val slot = main.findViewById<TextView>(R.id.tvDeliveryTimeSlots).text.toString()
        main.giveAddress()
        shown<View>(main, R.id.layout_promo).performClick()
        val promo = sheet(main)
        val code = promo.requireView().findViewById<EditText>(R.id.edPromocode)
        code.setText("GRILL20")
        promo.requireView().findViewById<View>(R.id.button_applycode).performClick()
        // The first code is refused for the order's size, and its sheet states the missing amount
        // instead of applying a discount.
        waitFor { texts(promo.requireView()).takeIf { "Add AED 80.00 more to use this promo code" in it } }
        // 10 % off 32 leaves 28.80, under the minimum order: scheduled fee 5 + 6, 39.80 in all; the slot stays.
        code.setText("OLIVE10")
        promo.requireView().findViewById<View>(R.id.button_applycode).performClick()
        // The discount line is 10 % of the 32.00 subtotal, 3.20, shown negative; waiting for it
        // means the summary has reloaded.
        waitFor { texts(content).takeIf { "AED -3.20" in it } }
        show(main, "32-promo")
        assertTrue(texts(content).toString(), texts(content).containsAll(listOf(slot, "10% off your order", "AED 28.80", "AED 11.00", "AED 39.80")))

        main.payWith("Pay with a new card")
        waitFor { main.findViewById<View>(R.id.btn_placeOrder).takeIf { it.isEnabled } }.performClick()
        waitFor { popup().takeIf { "payment not authorised" in it } }
        // A refused card must leave no order for this client in the backend.
        assertTrue(backend.data.where("restaurantOrders") { it.get("client").asString == App.prefs.userInfo!!.id }.isEmpty())

        main.payWith("Cash after delivery")
        main.findViewById<View>(R.id.btn_placeOrder).performClick()
        waitFor { destination(main).takeIf { it == R.id.restaurant_order_details_fragment } }
        show(main, "32-placed")
        // single() also proves the refused attempt left nothing, as exactly one order exists for
        // the client after paying cash.
        val order = backend.data.where("restaurantOrders") { it.get("client").asString == App.prefs.userInfo!!.id }.single()
        assertEquals("CASH_AFTER_DELIVERY", order.get("paymentMethod").asString)
        // A delta of 0.0 makes the stored total match the discounted 39.80 exactly.
        assertEquals(39.8, order.get("totalCost").asDouble, 0.0)
        assertTrue(texts(content).containsAll(listOf("Pending", "AED 39.80")))
    }
}
