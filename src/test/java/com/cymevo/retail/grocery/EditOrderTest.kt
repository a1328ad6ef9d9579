/*
 * Places an order as a new client, then reopens it with the order screen's Edit button and goes
 * through the cart and checkout again. It then compares the backend's record under the first
 * order's id with what was captured before. The placed order's delivery slot and the checkout's
 * grand total are kept in locals so the updated record can be checked against them.
 */
package com.cymevo.retail.grocery

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * An order placed through the checkout (tomorrow's first slot, a coupon), its Edit reopens it as the
 * store's cart; one more of a product, then the checkout (another flat) saves the changes to the
 * same order, which keeps its delivery slot and coupon, at the total the checkout showed.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EditOrderTest : GroceryRun() {

    @Test
    fun aPlacedOrderIsReopenedChangedAndPlacedAgain() {
        val main = openStore()
        addFromSearch(main, "juice", "Orange Juice 1L", count = 6)
        backToStore(main)
        openCart(main)
        checkout(main, "501234662")
        fillCheckout(main, "Cash after delivery")
        main.findViewById<View>(R.id.textViewPromoTitle).performClick()
        // Types the code and applies it in one chain on the promo dialog.
        dialog().apply { findViewById<EditText>(R.id.edPromocode).setText("WELCOME10") }.findViewById<View>(R.id.button_applycode).performClick()
        waitFor { texts(main.window.decorView).takeIf { it.contains("10% off your order") } }
        waitFor { main.findViewById<View>(R.id.btnPrimary).takeIf { it.isEnabled } }.performClick()
        val placed = waitFor { ownedBy("orders", "501234662").firstOrNull() }
        // Kept to check that saving the changes keeps the slot's date and times.
        val slot = placed.getAsJsonObject("deliveryTimeSlot")
        waitFor { main.findViewById<TextView>(R.id.tvReorderButton)?.takeIf { it.isShown && it.text == "Edit" } }.performClick()
        // Six juices at 7.00 make the 42.00 the reopened cart bar must show.
        waitFor { main.findViewById<TextView>(R.id.textViewOnlineBasketTotalPrice)?.takeIf { it.isShown && it.text == "AED 42.00" } }
        openCart(main)
        addOneMore(row(main, R.id.bucketList, "Orange Juice 1L").findViewById(R.id.numberProducts))
        // One more juice makes 7 x 7.00 = 49.00.
        waitFor { texts(main.window.decorView).takeIf { it.contains("49.00 AED") } }
        // The reopened order's line keeps the store's discount: 7 at 8.50 before it, struck.
        assertTrue(texts(row(main, R.id.bucketList, "Orange Juice 1L")).contains("59.50 AED"))
        // The cart sends the change to the basket after a pause; the checkout goes on from there.
        waitFor { ownedBy("baskets", "501234662").single().getAsJsonArray("products").single().asJsonObject.get("quantity").asInt.takeIf { it == 7 } }
        show(main, "24-cart")
        main.findViewById<View>(R.id.buttonCheckoutContinue).performClick()
        // The save button lives in the order buttons, found once they show.
        val save = waitFor { main.findViewById<View>(R.id.orderButtons)?.takeIf { it.isShown } }.findViewById<TextView>(R.id.btnPrimary)
        // An edited order's primary button reads Save changes instead of Place order.
        waitFor { save.takeIf { it.text.toString() == "Save changes" } }
        waitFor { texts(main.window.decorView).takeIf { it.contains("10% off your order") } }
        // Apt 1204 differs from the Apt 1203 that fillCheckout typed, so the address change shows
        // in the record.
        fillDeliveryAddress(main, "Apt 1204", "Marina Walk Tower", "Home")
        waitFor { save.takeIf { it.isShown && it.isEnabled } }
        show(main, "24-checkout")
        // Read before saving, because the screen after the update must still show the same total.
        val total = texts(main.findViewById(R.id.tvGrandTotal))
        save.performClick()
        waitFor { texts(main.window.decorView).takeIf { it.contains("Order updated") } }
        show(main, "24-updated")
        assertEquals(total, texts(main.findViewById(R.id.tvGrandTotal)))
        // Looked up by the first order's id, because the changes update that record rather than
        // make a new order.
        val order = backend.data.byId("orders", "_id", placed.get("_id").asLong)
        val juice = order.getAsJsonArray("items").map { it.asJsonObject.getAsJsonObject("item") }.single { it.get("name").asString == "Orange Juice 1L" }
        assertEquals(7, juice.get("quantity").asInt)
        // The amount is the last text of the total, after its label.
        assertEquals(total.last(), "AED %.2f".format(order.get("grandTotal").asDouble))
        assertEquals("WELCOME10", order.getAsJsonObject("promotions").getAsJsonArray("appliedItems").single().asJsonObject.get("promoName").asString)
        assertEquals("Apt 1204", order.getAsJsonObject("deliveryAddressComponents").get("apartmentNumber").asString)
        // fillCheckout's touch on a slot cleared the express option, and the edited order still
        // has it off.
        assertFalse(order.get("instantDeliveryOption").asBoolean)
        for (field in listOf("date", "timeFrom", "timeTo")) assertEquals(slot.get(field), order.getAsJsonObject("deliveryTimeSlot").get(field))
    }
}
