package com.cymevo.retail.beauty

import android.content.Intent
import android.view.View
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
 * Job 46: an upcoming salon booking from the Orders tab: its appointment, time and price; the
 * address opens directions and the call button dials the venue.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BookingDetailsTest : BeautyRun() {

    @Test
    fun aBookingShowsItsServicesPriceAndTheVenuesDirectionsAndPhone() {
        val main = openBookings("Beauty")
        row(main, R.id.rvOrders, "Manicure").performClick()
        val address = shown<View>(main, R.id.tvBeautyBuildingAddress)
        show(main, "46-booking-details")
        val details = texts(main.findViewById(R.id.scroll))
        assertTrue(details.toString(), details.containsAll(listOf("Booking ID: 902", "05 Jan, 2040 at 11:00 AM", "1 X Manicure", "AED 63.0")))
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
