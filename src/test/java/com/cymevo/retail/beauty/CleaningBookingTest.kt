/*
 * Books a home cleaning from start to finish. The cleaning form's options change the price it
 * shows, and a sheet blocks a booking under the venue's minimum. The shared BeautyRun steps then
 * confirm a slot and pick cash. Because the service is at home, the review keeps Book now disabled
 * until an address is saved on the address screen. The booking the backend stores is then read
 * back to check the recurring schedule and the option quantities the form sent.
 */
package com.cymevo.retail.beauty

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cymevo.retail.R
import com.cymevo.retail.views.SwanEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A home cleaning configured on the cleaning form (schedule, hours, cleaners, materials),
 * refused once under the venue's minimum, then booked with cash after service.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CleaningBookingTest : BeautyRun() {

    @Test
    fun aHomeCleaningIsConfiguredAndBooked() {
        val main = openVertical("Cleaning", "501234545")
        // The vertical's first popular category is used, whatever its name.
        rows(main, R.id.rv_popular_categories).first().performClick()
        row(main, R.id.rv_saloon_setvices, "Apartment cleaning").performClick()
        // One time, 2 hours, 1 cleaner: AED 280, under the venue's minimum of 300.
        row(main, R.id.rv_schedule_options, "One time").performClick()
        // From the defaults: 2 hours x 1 cleaner at 140 gives 280, which is 20 short of 300, the
        // amount the sheet below names.
        assertEquals("AED 280", shown<TextView>(main, R.id.tvTotalWithDiscount).text.toString())
        main.findViewById<View>(R.id.text_with_button_button).performClick()
        assertEquals("Add AED 20 more to reach the minimum order", sheet<TextView>(R.id.title).text.toString())
        // Closing the sheet returns to the same form, so the options below change this
        // configuration rather than a new one.
        sheet<View>(R.id.primaryButton).performClick()
        // 2 cleaners, materials, Monday and Thursday every week: 140 x 2 x 2 + 10 x 4 = 600, 15% off.
        row(main, R.id.rv_service_options, "Cleaners").findViewById<View>(R.id.btn_plus).performClick()
        row(main, R.id.rv_service_options, "Cleaning materials").findViewById<View>(R.id.btnYes).performClick()
        row(main, R.id.rv_schedule_options, "Several").findViewById<View>(R.id.tvMonday).performClick()
        row(main, R.id.rv_schedule_options, "Several").findViewById<View>(R.id.tvThursday).performClick()
        show(main, "45-form")
        // 600 less 15% is 510; both totals are joined so that a mismatch shows them together.
        assertEquals("AED 600 AED 510", listOf(R.id.tvTotalWothoutDiscount, R.id.tvTotalWithDiscount)
            .joinToString(" ") { main.findViewById<TextView>(it).text })
        main.findViewById<View>(R.id.text_with_button_button).performClick()
        row(main, R.id.rvTimeSlot, ":")
        confirmFirstSlot(main)
        choosePayment(main, "Cash after delivery")
        show(main, "45-review")
        // Book now stays disabled even with payment chosen; the address saved below enables it,
        // and book waits for that.
        assertFalse(main.findViewById<View>(R.id.text_with_button_button).isEnabled)
        // At home: where the cleaners come, filled in on the address screen.
        main.findViewById<View>(R.id.sectionAddress).performClick()
        // The fields are searched inside the parent of the name field, and the wait for its
        // description lets the screen fill in before typing.
        val address = shown<SwanEditText>(main, R.id.editTextAddressName).parent as View
        waitFor { address.findViewById<TextView>(R.id.textViewAddressDescription).text.takeIf { it.isNotEmpty() } }
        for ((id, text) in listOf(R.id.editTextAddressName to "Home", R.id.editTextVillaApartmentNumber to "1204", R.id.editTextBuildingName to "Tower 2")) {
            val field = address.findViewById<SwanEditText>(id).apply { setText(text) }
            // Each field's text is checked before the next is typed.
            waitFor { field.text.takeIf { it == text } }
        }
        // The save action is run through the menu item itself, with no rendered menu view tapped.
        address.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        book(main, "Sara")
        waitFor { ("Thank you for booking" in texts(main.window.decorView)).takeIf { it } }
        show(main, "45-booked")
        val client = backendUser("501234545")["_id"].asString
        val booking = backend.data.array("bookings").map { it.asJsonObject }.single { it["client"].asString == client }
        val item = booking.getAsJsonArray("appointments")[0].asJsonObject["item"].asJsonObject
        // Monday and Thursday are stored as the multiple option with days [1,4], and the grand
        // total is the discounted 510.
        assertEquals("placed cash-after-service 510.0 true multiple [1,4]",
            listOf("status", "paymentMethod", "grandTotal", "isRecurringBooking").joinToString(" ") { booking[it].asString } + " " +
                item["scheduleOptionId"].asString + " " + item["scheduleMultipleTimesAWeek"])
        // Hours kept its default of 2, the plus raised cleaners to 2, and Yes for materials stored
        // quantity 1.
        assertEquals("Hours 2, Cleaners 2, Cleaning materials 1",
            item.getAsJsonArray("serviceOptions").joinToString { it.asJsonObject["title"].asString + " " + it.asJsonObject["quantity"].asString })
    }
}
