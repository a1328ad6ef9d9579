/*
 * A Robolectric test that signs a numbered user in, places a cash order at one restaurant through
 * the shared steps, and checks the order screen, its receipt, and then cancelling the order from
 * its details. The receipt is left with back before the orders tab is opened. The last checks read
 * the stored order from the backend data by App.prefs' user id, so that user must still be signed
 * in at the end.
 */
package com.cymevo.retail.restaurant

import android.view.View
import com.cymevo.retail.App
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** A placed restaurant order, its receipt, and cancelling it from the Orders tab's row. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RestaurantOrderTest : RestaurantSteps() {

    @Test
    fun aPlacedOrderShowsItsReceiptAndIsCancelled() {
        val main = startAtHome()
        signIn(main, "501170033")
        openTab(main, R.id.tab_online_shopping)
        main.placeCashOrder()
        val content = main.findViewById<View>(android.R.id.content)
        // These texts come from the whole content view right after placeCashOrder, which ends once
        // the order details destination is current.
        assertTrue(texts(content).containsAll(listOf("Pending", "Halloumi Grill", "AED 44.00")))

        shown<View>(main, R.id.btnReceipt).performClick()
        waitFor { destination(main).takeIf { it == R.id.restaurantOrderReceiptFragment } }
        show(main, "33-receipt")
        // The dishes' 32, the fee of 12 and the VAT in the 44; no saving without a code.
        val receipt = texts(content)
        // Amounts are matched as exact strings, so a change in currency label or decimal places
        // fails this check.
        assertTrue(receipt.toString(), receipt.containsAll(listOf("AED 32.00", "AED 12.00", "AED 2.10", "AED 44.00", "Cash after delivery", "Halloumi Grill")))
        // Matching on the prefix rejects any negative amount, whatever its value.
        assertTrue(receipt.toString(), receipt.none { it.startsWith("AED -") })
        // Each row shown holds its amount.
        val rows = priceRows(content)
        // The size must be exactly 2, so a row with extra texts fails as well as one without its
        // amount; an empty list of rows passes.
        assertTrue(rows.toString(), rows.all { it.size == 2 })
        main.onBackPressed()

        openTab(main, R.id.tab_reorder)
        chip(main, "Restaurants")
        row(main, R.id.rvOrders, "Pending").performClick()
        waitFor { destination(main).takeIf { it == R.id.restaurant_order_details_fragment } }
        shown<View>(main, R.id.btnCancelOrder).performClick()
        val cancel = sheet(main).requireView()
        show(main, "33-cancel")
        // The expected title includes the emoji, so the shown text must match it character for
        // character.
        assertEquals(listOf("Cancel order 😔?"), texts(cancel.findViewById(R.id.tvCancelOrderTitle)))
        assertEquals(listOf("Keep order", "Cancel your order"), texts(cancel.findViewById(R.id.llButtonLayout)))
        cancel.findViewById<View>(R.id.btnPrimary).performClick()
        waitFor { texts(content).takeIf { "Cancelled" in it } }
        show(main, "33-cancelled")
        // single() throws unless the backend holds exactly one restaurant order for this client,
        // so a second placement would also fail the test here.
        val order = backend.data.where("restaurantOrders") { it.get("client").asString == App.prefs.userInfo!!.id }.single()
        assertEquals("cancelled", order.get("status").asString)
        // The cancel button must be GONE, not merely invisible, once the order is cancelled.
        assertEquals(View.GONE, main.findViewById<View>(R.id.btnCancelOrder).visibility)
        // Back on the Orders tab, the row says so.
        main.onBackPressed()
        row(main, R.id.rvOrders, "Cancelled")
    }
}
