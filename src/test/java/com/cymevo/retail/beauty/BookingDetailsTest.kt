package com.cymevo.retail.beauty

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * An upcoming salon booking from the Orders tab: its appointment, time and price; the
 * address opens directions and the call button dials the venue.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BookingDetailsTest : BeautyRun() {

    @Test
    fun aBookingShowsItsServicesPriceAndTheVenuesDirectionsAndPhone() {
        // No PCR test booked: the empty list says so in words true for PCR and cleaning alike (both show them).
        val main = openBookings("PCR tests")
        waitFor { shown<TextView>(main, R.id.textViewEmptyLine1).text.toString().takeIf { it == "No bookings yet" } }
        chip(main, "Beauty")
        row(main, R.id.rvOrders, "Manicure").performClick()
        val address = shown<View>(main, R.id.tvBeautyBuildingAddress)
        show(main, "46-booking-details")
        // The venue and booking in the toolbar, whose white close icon shows on its colour; each price with its label.
        assertEquals(listOf("Glow Salon", "Booking ID: 902"), listOf(R.id.toolbar_title, R.id.tvBeautyOrderId).map { shown<TextView>(main, it).text.toString() })
        assertEquals(main.getColor(R.color.P400), (shown<Toolbar>(main, R.id.beauty_toolbar).background as ColorDrawable).color)
        assertEquals(listOf("Items", "1 item", "Subtotal", "AED 60.0", "Total", "AED 60.0", "VAT included", "AED 2.86"),
            listOf(R.id.tvBookingsQuantity, R.id.tvTotalBeforeVATBeauty, R.id.tvGrandTotalBeauty, R.id.tvVATBeauty).flatMap { texts(shown(main, it)) })
        val details = texts(main.findViewById(R.id.scroll))
        assertTrue(details.toString(), details.containsAll(listOf("05 Jan, 2040 at 11:00 AM", "1 X Manicure")))
        address.performClick()
        val directions = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, directions.action)
        assertEquals("geo:0,0?q=Glow%20Salon%2C%20Dubai", directions.dataString)
        main.findViewById<View>(R.id.btnCall).performClick()
        val call = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+97142220001", call.dataString)
    }
}
