/*
 * Drives a cancellation through the booking details and the stacked cancel sheets, then checks the
 * result on screen and in the backend's stored bookings. openBookings signs in as the user with
 * seeded bookings and opens the Cleaning chip. The sheet helper reads whichever dialog is latest
 * at each call, so each step's primary button is looked up again rather than reused. The backend's
 * stored bookings are read last to confirm what the app's requests changed.
 */
package com.cymevo.retail.beauty

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A recurring cleaning's whole series cancelled from one of its bookings: the series
 * chosen (confirming before a choice does nothing), a reason, the confirmation; the backend
 * cancels every booking of the series and the details show the booking cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CancelBookingTest : BeautyRun() {

    @Test
    fun theWholeSeriesOfARecurringCleaningIsCancelled() {
        val main = openBookings("Cleaning")
        row(main, R.id.rvOrders, "Jan 4").performClick()
        shown<View>(main, R.id.btnBeautyCancel).performClick()
        val all = sheet<View>(R.id.rdAllBookings)
        // Before a scope is chosen the primary button stays disabled, so confirming cannot go on;
        // the all-bookings radio found above is tapped next.
        assertFalse(sheet<View>(R.id.btnPrimary).isEnabled)
        all.performClick()
        sheet<View>(R.id.btnPrimary).performClick()
        val reasons = sheet<RecyclerView>(R.id.rvReasons)
        assertEquals(listOf("Keep booking", "Cancel booking"), texts(sheet(R.id.buttonsLayout)))
        // waitFor retries until the list has a third row; index 2 is the reason the backend later
        // stores as "Changed my mind".
        waitFor { reasons.getChildAt(2) }.findViewById<View>(R.id.rd_reason).performClick()
        sheet<View>(R.id.btnPrimary).performClick()
        // The final step shows the text for cancelling all bookings, which shows the scope chosen
        // earlier reached it.
        assertEquals(main.getString(R.string.cancel_all_booking_description), sheet<TextView>(R.id.cancelDescription).text)
        sheet<View>(R.id.btnPrimary).performClick()
        val status = shown<TextView>(main, R.id.tvStatusTitle)
        show(main, "47-series-cancelled")
        assertEquals(main.getString(R.string.beauty_cancelled_status_description), status.text)
        // Both ids must come back cancelled with the same reason, so a cancel that only touched
        // the opened booking fails here.
        for (id in listOf(903, 904)) {
            val booking = backend.data.byId("bookings", "_id", id.toLong())
            assertEquals("cancelled", booking.get("status").asString)
            assertEquals("Changed my mind", booking.get("cancellationReason").asString)
        }
    }
}
