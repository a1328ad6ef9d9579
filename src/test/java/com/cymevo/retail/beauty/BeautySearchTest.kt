package com.cymevo.retail.beauty

import android.view.View
import android.widget.EditText
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The beauty search shows the trending services, suggests services as the user types (or
 * says none match), opens the results of a suggestion, and keeps it among the recent searches.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BeautySearchTest : BeautyRun() {

    private fun type(main: MainActivity, text: String) =
        shown<EditText>(main, R.id.search_edit_text).setText(text)

    @Test
    fun searchSuggestsServicesOpensResultsAndKeepsRecents() {
        val main = openVertical("Beauty")
        rows(main, R.id.rvAvailableSalons)
        shown<View>(main, R.id.beauty_search).performClick()
        row(main, R.id.trendingRV, "Haircut")
        type(main, "zzz")
        val empty = waitFor { texts(main.findViewById(R.id.venue_empty_results_screen)).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("No results found for zzz"), empty)
        type(main, "hair")
        row(main, R.id.venue_search_autocomplete_recycler, "Haircut")
        show(main, "39-suggestions")
        assertTrue(texts(main.findViewById(R.id.venue_search_autocomplete_recycler)).contains("Service type"))
        row(main, R.id.venue_search_autocomplete_recycler, "Haircut").performClick()
        val result = rows(main, R.id.venue_search_results_recycler).single()
        show(main, "39-results")
        assertEquals(listOf("Haircut", "Glow Salon", "Dubai Marina, Dubai", "45 min", "4.5", "AED 80"), texts(result))
        assertEquals(listOf("Services", "Venues"), texts(main.findViewById(R.id.searchChipServices)) + texts(main.findViewById(R.id.searchChipVenue)))
        main.onBackPressed()
        // Back on the search box once the results are gone (their screen has a search field too).
        waitFor { Unit.takeIf { main.findViewById<View>(R.id.venue_search_results_recycler)?.isShown != true } }
        type(main, "")
        val recents = waitFor { texts(main.findViewById(R.id.venue_search_autocomplete_recycler)).takeIf { "Service type" !in it } }
        show(main, "39-recents")
        assertEquals(listOf("Haircut"), recents)
        // Recents read newest first, three at most: a fourth search drops the oldest.
        for (service in listOf("Manicure", "Hair colour", "Gel manicure")) {
            type(main, service)
            row(main, R.id.venue_search_autocomplete_recycler, service).performClick()
            rows(main, R.id.venue_search_results_recycler)
            main.onBackPressed()
            waitFor { Unit.takeIf { main.findViewById<View>(R.id.venue_search_results_recycler)?.isShown != true } }
        }
        // Cleared (again if suggestions for the text the box keeps come in after).
        assertEquals(listOf("Gel manicure", "Hair colour", "Manicure"), waitFor {
            texts(main.findViewById(R.id.venue_search_autocomplete_recycler)).takeIf { it.isNotEmpty() && "Service type" !in it } ?: null.also { type(main, "") }
        })
        // A recent search shows its results again; a service result opens its venue's services.
        row(main, R.id.venue_search_autocomplete_recycler, "Hair colour").performClick()
        rows(main, R.id.venue_search_results_recycler).single().performClick()
        row(main, R.id.rv_saloon_setvices, "Manicure")
        show(main, "39-venue")
    }
}
