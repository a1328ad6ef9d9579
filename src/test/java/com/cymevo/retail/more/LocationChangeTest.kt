/*
 * Changes the selected place from the offers tab. The location title starts LocationActivity,
 * which the test builds from that intent, searches and picks from. Its result is then handed back
 * to the home by hand through the shadow. The selected place is read through DataProvider, and the
 * home's title is checked for the new name.
 */
package com.cymevo.retail.more

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.startup.location_selection.LocationActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LocationChangeTest : AccountRun() {

    /** From the home: the location title opens the place search; the picked place becomes the selected one. */
    @Test
    fun theLocationTitleChangesTheSelectedPlace() {
        // The start's version request failing (its answer unreadable here) does not hold it on the splash.
        val appInfo = backend.data.root.remove("appInfo")
        // The real appInfo entry is kept aside and replaced with a plain string, so the version
        // answer cannot be parsed. It is put back right after startAtHome, so later requests see
        // the normal data.
        backend.data.root.addProperty("appInfo", "unreadable")
        val main = startAtHome()
        backend.data.root.add("appInfo", appInfo)
        openTab(main, R.id.tab_offers)
        shown<TextView>(main, R.id.locationTitle).performClick()
        val request = started(main, LocationActivity::class.java)
        val location = Robolectric.buildActivity(LocationActivity::class.java, request).setup().get()
        waitFor { location.findViewById<AutoCompleteTextView>(R.id.autocomplete_places)?.takeIf { it.isShown } }
            .setText("Boulevard")
        val predictions = waitFor {
            location.findViewById<RecyclerView>(R.id.predictions)?.takeIf { it.isShown && it.childCount > 0 }
        }
        show(location, "location-search")
        predictions.getChildAt(0).performClick()
        waitFor { location.isFinishing.takeIf { it } }
        // receiveResult delivers the finished activity's result code and data to the home as the
        // answer to the original request, since the two hand-built activities are not linked.
        shadowOf(main).receiveResult(request, shadowOf(location).resultCode, shadowOf(location).resultIntent)
        assertEquals("Boulevard Plaza", runBlocking { DataProvider.getSelectedPlace() }?.name)
        waitFor { main.findViewById<TextView>(R.id.locationTitle)?.takeIf { it.text.contains("Boulevard") } }
        show(main, "offers-new-place")
    }
}
