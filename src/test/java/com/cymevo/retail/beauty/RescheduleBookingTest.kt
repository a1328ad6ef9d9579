package com.cymevo.retail.beauty

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * A recurring cleaning's series moved from one of its bookings: the series chosen, a day
 * of the calendar and a time of that day (confirming waits for a time), the move confirmed; the
 * backend moves each booking of the series by the same days to the new time and the details
 * show the new date; a second move, of the one booking, in the same session.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RescheduleBookingTest : BeautyRun() {

    @Test
    fun aCleaningSeriesMovesToANewDayAndTime() {
        val main = openBookings("Cleaning")
        row(main, R.id.rvOrders, "Jan 4").performClick()
        // The cleaning's options stand under the service's name.
        assertEquals(listOf("Apartment cleaning, 2 hours"), texts(shown<View>(main, R.id.tvTitleSummary)))
        shown<View>(main, R.id.btnBeautyReschedule).performClick()
        sheet<View>(R.id.rdAllBookings).performClick()
        sheet<View>(R.id.btnPrimary).performClick()
        pickDay(main, LocalDate.now().plusDays(2))
        // A future day's times are free whatever the clock says now (the venue opens at 9:00).
        assertTrue(row(main, R.id.rvTimeSlot, "9:00 AM").isEnabled)
        row(main, R.id.rvTimeSlot, "3:00 PM").let {
            assertFalse(main.findViewById<View>(R.id.text_with_button_button).isEnabled)
            it.performClick()
        }
        // The slot shows as chosen: selected, its text white on the chosen fill.
        waitFor { (row(main, R.id.rvTimeSlot, "3:00 PM") as TextView).takeIf { it.isSelected && it.currentTextColor == main.getColor(R.color.N0) } }
        show(main, "48-new-time")
        waitFor { main.findViewById<View>(R.id.text_with_button_button).takeIf { it.isEnabled } }.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.round_button) }.performClick()
        val day = LocalDate.now().plusDays(2)
        val time = waitFor { main.findViewById<TextView>(R.id.tvBeautyDeliveryTime)?.takeIf { it.isShown && it.text.contains("3:00 PM") } }
        show(main, "48-rescheduled")
        assertEquals(day.format(DateTimeFormatter.ofPattern("dd MMM, yyyy")) + " at 3:00 PM", time.text.toString())
        // Moved again in the same session, this booking only: the screen waits for its new time.
        shown<View>(main, R.id.btnBeautyReschedule).performClick()
        sheet<View>(R.id.rdThisBooking).performClick()
        sheet<View>(R.id.btnPrimary).performClick()
        pickDay(main, LocalDate.now().plusDays(2))
        row(main, R.id.rvTimeSlot, "4:00 PM").performClick()
        waitFor { main.findViewById<View>(R.id.text_with_button_button).takeIf { it.isEnabled } }.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.round_button) }.performClick()
        waitFor { main.findViewById<TextView>(R.id.tvBeautyDeliveryTime)?.takeIf { it.isShown && it.text.contains("4:00 PM") } }
        for ((id, time) in listOf(903 to "$day 16:00", 904 to "${day.plusDays(7)} 15:00")) {
            val slot = backend.data.byId("bookings", "_id", id.toLong()).getAsJsonObject("timeSlot")
            assertEquals(time, slot.get("date").asString + " " + slot.get("slot").asString)
        }
    }

    /** The calendar's day, scrolled back to as a user does once the screen's own scroll to the booked day is over. */
    private fun pickDay(main: MainActivity, day: LocalDate) {
        val calendar = shown<RecyclerView>(main, R.id.rvCalendar)
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        calendar.scrollToPosition(0)
        waitFor { rows(main, R.id.rvCalendar).firstOrNull { day.dayOfMonth.toString() in texts(it) } }.performClick()
    }
}
