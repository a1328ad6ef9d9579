package com.cymevo.retail.beauty

import android.view.View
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
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * From the cart, the appointment screen takes a staff member, tomorrow and a time slot
 * (confirming needs a slot) and the review screen shows the time booked.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppointmentTest : BeautyRun() {

    @Test
    fun staffDateAndSlotAreChosen() {
        val main = openVertical("Beauty", "501234542")
        scheduleService(main, "Glow Salon", "Haircut")
        assertFalse(main.findViewById<View>(R.id.text_with_button_button).isEnabled)
        row(main, R.id.rvSelectedStaff, "Lina").performClick()
        val tomorrow = LocalDate.now().plusDays(1)
        rows(main, R.id.rvCalendar).first { tomorrow.dayOfMonth.toString() in texts(it) }.performClick()
        row(main, R.id.rvTimeSlot, "10:00 AM").performClick()
        // The slot shows as chosen: selected, its text white on the chosen fill.
        waitFor { (row(main, R.id.rvTimeSlot, "10:00 AM") as TextView).takeIf { it.isSelected && it.currentTextColor == main.getColor(R.color.N0) } }
        show(main, "42-appointment")
        assertTrue(texts(main.window.decorView).none { it.endsWith("after discount") }) // no discount at 10:00
        shown<View>(main, R.id.text_with_button_button).takeIf { it.isEnabled }!!.performClick()
        val time = waitFor { main.findViewById<TextView>(R.id.tvBookingTime)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        show(main, "42-review")
        assertEquals("Booking time: 10:00 AM, " + tomorrow.format(DateTimeFormatter.ofPattern("dd MMM yyyy")), time)
    }
}
