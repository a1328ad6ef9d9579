package com.cymevo.retail.beauty

import android.view.View
import com.cymevo.retail.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Book a past booking again. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RebookTest : BeautyRun() {

    @Test
    fun aPastBookingIsBookedAgainFromItsRow() {
        // Nine more upcoming bookings fill the first page, with two months' headers; the past ones load on scrolling on.
        val upcoming = backend.data.byId("bookings", "_id", 902L)
        for (id in 9101L..9109L) backend.data.array("bookings").add(upcoming.deepCopy().apply { addProperty("_id", id) })
        val main = openBookings("Beauty")
        // A cancelled booking that can't be booked again offers no "Rebook".
        assertFalse(row(main, R.id.rvOrders, "Hair colour").findViewById<View>(R.id.tvReOrder).isShown)
        row(main, R.id.rvOrders, "Haircut").findViewById<View>(R.id.tvReOrder).performClick()
        // The venue opens with the rebuilt cart and goes on to the cart screen.
        val line = row(main, R.id.bucketList, "Haircut")
        show(main, "49-cart")
        assertTrue(texts(line).any { it.contains("80") })
        assertTrue(main.findViewById<View>(R.id.btnSchedule).isShown)
    }
}
