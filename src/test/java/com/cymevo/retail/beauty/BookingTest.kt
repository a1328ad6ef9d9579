package com.cymevo.retail.beauty

import android.view.View
import android.widget.EditText
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * On the review screen a wrong promo code is refused and the venue's code applied, the
 * wallet used and cash after service chosen; the booking (two haircuts) is placed, held by the
 * backend for the user and shown booked, with both of its appointments.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BookingTest : BeautyRun() {

    @Test
    fun aBookingWithPromoWalletAndCashIsPlaced() {
        val main = openVertical("Beauty", "501234544")
        val user = backendUser("501234544").apply { addProperty("walletCredits", 200) }
        scheduleService(main, "Glow Salon", "Haircut", 2)
        confirmFirstSlot(main)
        main.findViewById<View>(R.id.layout_promo).performClick()
        val promo = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        promo.findViewById<EditText>(R.id.editTextPromo).setText("GLOW51")
        promo.findViewById<View>(R.id.buttonApplyCode).performClick()
        waitFor { promo.findViewById<View>(R.id.textViewError).takeIf { "Promo code not found" in texts(it) } }
        promo.findViewById<EditText>(R.id.editTextPromo).setText("GLOW15")
        promo.findViewById<View>(R.id.buttonApplyCode).performClick()
        waitFor { ("15% off your order" in texts(main.window.decorView)).takeIf { it } }
        main.findViewById<View>(R.id.cbUseWalletCredits).performClick()
        choosePayment(main, "Cash after delivery")
        show(main, "44-review")
        // Each price row shown holds its label.
        val rows = priceRows(main.window.decorView)
        assertTrue(rows.toString(), rows.size > 2 && rows.all { it.size == 2 })
        // The credits used show as their own row (the backend's summary gives the credits the wallet holds).
        assertTrue(rows.toString(), listOf(main.getString(R.string.swan_credits), "AED -20.00") in rows)
        // Prices hold their VAT: 136 after the coupon, of which 6.48 is VAT; the credits come off.
        assertTrue(rows.toString(), listOf("Total", "AED 116.00") in rows && listOf("VAT included", "AED 6.48") in rows)
        book(main, "Sara")
        waitFor { ("Thank you for booking" in texts(main.window.decorView)).takeIf { it } }
        show(main, "44-booked")
        assertTrue("2 X Haircut" in texts(main.window.decorView))
        val booking = backend.data.where("bookings") { it["client"] == user["_id"] }.single()
        assertEquals(
            "placed cash-after-service 0.0 24.0 20.0 116.0 136.0 Sara",
            listOf("status", "paymentMethod", "savedOnDiscounts", "couponDiscount", "walletRedemptionTotal", "grandTotal", "totalGross").joinToString(" ") { booking[it].asString } + " " + user["firstName"].asString
        )
        assertEquals(0, user["walletCredits"].asInt)
    }
}
