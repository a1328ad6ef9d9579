package com.cymevo.retail.beauty

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cymevo.retail.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** A venue shows its services by category (a search among them), its info (staff, reviews) and its gallery. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VenueDetailsTest : BeautyRun() {

    @Test
    fun aSalonShowsItsServicesInfoAndGallery() {
        // Opened from the client's venues to visit again (a booking at Glow Salon, seed.json).
        val main = openVertical("Beauty", "501112222")
        assertEquals(listOf("Visit again", "See all"), listOf(R.id.visit_again_label, R.id.visit_again_see_all).flatMap { texts(shown<View>(main, it)) })
        row(main, R.id.rv_beauty_recently_visited, "Glow Salon").performClick()
        row(main, R.id.rv_saloon_setvices, "Haircut")
        // A custom-priced service with no promos (Hair colour, seed.json): its lowest price, no offer tag.
        val hairColour = row(main, R.id.rv_saloon_setvices, "Hair colour").findViewById<TextView>(R.id.tvPrice)
        assertEquals("AED 150  onwards null", "${hairColour.text} ${hairColour.compoundDrawablesRelative[0]}")
        row(main, R.id.rv_saloon_setvices, "Manicure")
        assertFalse(main.findViewById<View>(R.id.text_with_button_button).isShown) // no cart yet
        main.findViewById<EditText>(R.id.et_beauty_search).setText("botox")
        assertEquals(listOf("No results found"), waitFor { texts(main.findViewById(R.id.mEmptyList)).ifEmpty { null } })
        main.findViewById<EditText>(R.id.et_beauty_search).setText("")
        show(main, "40-services")
        assertEquals(listOf("Lina", "Maya"), rows(main, R.id.rvStaffs).map { text(it, R.id.venue_employee_name_text_view) })
        assertEquals("Lovely haircut", text(rows(main, R.id.review_list).single(), R.id.review_comment))
        main.findViewById<TabLayout>(R.id.venue_details_tab_layout).getTabAt(2)!!.select()
        rows(main, R.id.venue_gallery_recycler_view).single().performClick()
        rows(main, R.id.venue_gallery_detail_recycler_view).single()
        show(main, "40-gallery")
    }
}
