package com.cymevo.retail.beauty

import android.view.View
import android.view.WindowManagerGlobal
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.more.AccountRun
import com.cymevo.retail.startup.location_selection.LocationActivity
import com.cymevo.retail.views.SwanEditText
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Shared steps of the beauty, PCR and cleaning booking jobs. */
abstract class BeautyRun : AccountRun() {

    /**
     * From a returning user's home, clicks the home vertical of that name; with a phone number,
     * signed in first through the profile tab and back on the home tab.
     */
    fun openVertical(name: String, phone: String? = null): MainActivity {
        val main = startAtHome()
        phone?.let {
            signIn(main, it)
            openTab(main, R.id.tab_online_shopping)
        }
        row(main, R.id.rv_home_verticals, name).performClick()
        return main
    }

    /** Through the screen's location title, the place search's first prediction for the text chosen, as LocationChangeTest does. */
    fun choosePlace(main: MainActivity, text: String) {
        shown<View>(main, R.id.locationTitle).performClick()
        val request = started(main, LocationActivity::class.java)
        val location = Robolectric.buildActivity(LocationActivity::class.java, request).setup().get()
        waitFor { location.findViewById<AutoCompleteTextView>(R.id.autocomplete_places)?.takeIf { it.isShown } }.setText(text)
        waitFor { location.findViewById<RecyclerView>(R.id.predictions)?.takeIf { it.isShown }?.getChildAt(0) }.performClick()
        waitFor { location.isFinishing.takeIf { it } }
        shadowOf(main).receiveResult(request, shadowOf(location).resultCode, shadowOf(location).resultIntent)
    }

    /** The shown rows of a list, once it has some. */
    fun rows(main: MainActivity, list: Int): List<View> {
        val rv = try {
            waitFor { main.findViewById<RecyclerView>(list)?.takeIf { it.isShown && it.childCount > 0 } }
        } catch (e: AssertionError) {
            show(main, "no-" + main.resources.getResourceEntryName(list))
            throw e
        }
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * In the venue of the list shown, adds the service from its row, opens the cart from the cart
     * bar (raising the quantity there, with the stepper's plus) and schedules it: the appointment
     * screen with its time slots.
     */
    fun scheduleService(main: MainActivity, venue: String, service: String, quantity: Int = 1) {
        row(main, R.id.rvAvailableSalons, venue).performClick()
        row(main, R.id.rv_saloon_setvices, service).findViewById<View>(R.id.add_to_cart_view).performClick()
        shown<View>(main, R.id.text_with_button_button).performClick()
        row(main, R.id.bucketList, service)
        for (n in 2..quantity) {
            row(main, R.id.bucketList, service).findViewById<View>(R.id.add_to_cart_view).performClick()
            popupView(R.id.bPlus).performClick()
            waitFor { texts(main.findViewById(R.id.tv_totalItems)).takeIf { it == listOf("$n services") } }
        }
        main.findViewById<View>(R.id.btnSchedule).performClick()
        row(main, R.id.rvTimeSlot, ":")
    }

    /** From the appointment screen, the first free slot confirmed: the review screen. */
    fun confirmFirstSlot(main: MainActivity) {
        row(main, R.id.rvTimeSlot, ":").performClick()
        shown<View>(main, R.id.text_with_button_button).performClick()
        shown<View>(main, R.id.tvBookingTime)
    }

    /** On the review screen, the payment method of that label picked in its selector sheet. */
    fun choosePayment(main: MainActivity, label: String) {
        reviewOnTop(main).performClick()
        val methods = waitFor { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.paymentTypesRV)?.takeIf { it.childCount > 0 } }
        (0 until methods.childCount).map { methods.getChildAt(it) }.first { label in texts(it) }.performClick()
        reviewOnTop(main)
    }

    /** The review screen's payment row, once no sheet stands over the screen (its taps go on). */
    fun reviewOnTop(main: MainActivity): View {
        val payment = main.findViewById<View>(R.id.beauty_review_services_payment_text)
        return try {
            waitFor { payment.takeIf { Navigation.findNavController(it).currentDestination?.id == R.id.beauty_review_confirm } }
        } catch (e: AssertionError) {
            throw AssertionError("on top: " + Navigation.findNavController(payment).currentDestination?.id?.let { main.resources.getResourceEntryName(it) }, e)
        }
    }

    /** On the review screen, the name the app asks a new user for, then the enabled "Book now". */
    fun book(main: MainActivity, name: String) {
        shown<SwanEditText>(main, R.id.tvFirstName).setText(name)
        waitFor { main.findViewById<View>(R.id.text_with_button_button).takeIf { it.isShown && it.isEnabled } }.performClick()
    }

    /** A view of the popup window the app showed last (a stepper, a notification). */
    fun popupView(id: Int): View = waitFor {
        @Suppress("UNCHECKED_CAST")
        val roots = WindowManagerGlobal::class.java.getDeclaredField("mViews")
            .apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<View>
        roots.reversed().firstNotNullOfOrNull { it.findViewById(id) }
    }

    fun text(row: View, id: Int): String = row.findViewById<TextView>(id).text.toString()

    /** Signed in as the backend's user with bookings (seed.json), the Orders tab's bookings of the vertical of that name. */
    fun openBookings(vertical: String): MainActivity {
        val main = startAtHome()
        signIn(main, "501112222")
        openTab(main, R.id.tab_reorder)
        chip(main, vertical)
        return main
    }

    /** A view of the sheet (dialog) the app shows last, once shown. */
    fun <T : View> sheet(id: Int): T = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<T>(id)?.takeIf { it.isShown } }
}
