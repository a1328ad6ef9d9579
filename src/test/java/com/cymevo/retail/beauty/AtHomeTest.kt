package com.cymevo.retail.beauty

import android.view.View
import android.widget.TextView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * An at-home vertical asks to confirm the place, then shows its categories and the
 * client's services to book again at its provider; the next vertical opens its own provider, and
 * so does the one tapped at once after it; a place with none says so.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AtHomeTest : BeautyRun() {

    @Test
    fun theAtHomeVerticalShowsTheCategoriesOffered() {
        // The client has booked a blow dry at home and a PCR test (seed.json).
        val main = openVertical("Beauty at home", "501234526")
        val check = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(listOf("Is this your address?", "Dubai Marina - Dubai", "Change address", "Yes, continue"), texts(check.window!!.decorView))
        check.cancel()
        val categories = rows(main, R.id.rv_popular_categories)
        val again = rows(main, R.id.rvBookAgainServices)
        show(main, "37-at-home")
        assertEquals(listOf("Hair"), categories.map { text(it, R.id.item_title) })
        assertEquals(listOf("Blow dry at home"), again.map { text(it, R.id.tvServiceName) })
        assertEquals(listOf("Book again", "View all"), listOf(R.id.tvBookAgain, R.id.tvViewAll).flatMap { texts(shown<View>(main, it)) })
        // Cleaning's place confirmed before the backend answers (held): its own provider opens.
        main.onBackPressedDispatcher.onBackPressed()
        synchronized(backend.data) {
            row(main, R.id.rv_home_verticals, "Cleaning").performClick()
            waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<View>(R.id.text_button).performClick()
            repeat(5) { waitFor { Unit } }
        }
        val venue = waitFor { main.findViewById<TextView>(R.id.beauty_name_text_view)?.takeIf { it.isShown } }
        show(main, "37-cleaning")
        assertEquals("Sparkle Cleaning", venue.text.toString())
        // Back to the home and at once "Beauty at home", while Cleaning's answers are still coming (held).
        synchronized(backend.data) {
            main.onBackPressedDispatcher.onBackPressed()
            repeat(5) { waitFor { Unit } }
            main.onBackPressedDispatcher.onBackPressed()
            row(main, R.id.rv_home_verticals, "Beauty at home").performClick()
            repeat(5) { waitFor { Unit } }
        }
        val next = waitFor { main.findViewById<TextView>(R.id.beauty_name_text_view)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertEquals("Glow at Home", next.text.toString())
        main.onBackPressedDispatcher.onBackPressed()
        choosePlace(main, "Creek")
        val placeholder = shown<View>(main, R.id.emptyListPlaceholder)
        show(main, "37-no-providers")
        assertEquals(listOf(main.getString(R.string.spreading_fast_your_location_next)), texts(placeholder))
    }
}
