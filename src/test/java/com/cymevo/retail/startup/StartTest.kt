/*
 * A Robolectric test of a first start that builds each activity in turn from the intent the one
 * before started: SplashActivity, then LocationActivity, then MainActivity. On the way it checks
 * the location search's empty and found states twice, then the place and the onboarding flag that
 * choosing a prediction stores. It ends by checking that the home's vertical list shows the
 * expected names.
 */
package com.cymevo.retail.startup

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.AppRun
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.startup.location_selection.LocationActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The start as the launcher runs it: SplashActivity with the manifest's App against the backend
 * stand-in, on to the location choice and the home (README's start command runs this).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartTest : AppRun() {

    @Test
    fun aFirstStartOnboardsChoosesAPlaceAndOpensTheHomeWithTheServedVerticals() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // isShown in the takeIf keeps the block's value null until the button is visible on
        // screen.
        val onboarding = waitFor { splash.findViewById<View>(R.id.buttonSelectAddress).takeIf { it.isShown } }
        show(splash, "1-splash")
        onboarding.performClick()
        val locationIntent = started(splash, LocationActivity::class.java)

        val location = Robolectric.buildActivity(LocationActivity::class.java, locationIntent).setup().get()
        show(location, "2-location-map")
        // The ?. lets the block yield null while the clear button is not yet in the layout.
        waitFor { location.findViewById<View>(R.id.buttonClearAddress)?.takeIf { it.isShown } }.performClick()
        val search = waitFor { location.findViewById<AutoCompleteTextView>(R.id.autocomplete_places) }
        // A place that no prediction matches: the search says so.
        search.setText("Nowhere Lane")
        // The height check requires the empty view to be laid out with a size, not only marked
        // visible.
        val empty = waitFor { location.findViewById<View>(R.id.empty).takeIf { it.isShown && it.height > 0 } }
        assertEquals(listOf("No results found"), texts(empty))
        search.setText("Marina")
        val predictions = waitFor {
            // The block yields the list only once it is visible and has at least one prediction
            // laid out.
            location.findViewById<RecyclerView>(R.id.predictions).takeIf { it.isShown && it.childCount > 0 }
        }
        // Then again one that none matches: the search says so, the earlier predictions gone.
        search.setText("Nowhere Lane")
        waitFor { empty.takeIf { it.isShown } }
        search.setText("Marina")
        // This view already had children from the first search, so the adapter's itemCount is
        // checked instead; the !! fails the test if no adapter is set.
        waitFor { predictions.takeIf { it.isShown && it.adapter!!.itemCount > 0 } }
        show(location, "3-location-search")
        predictions.getChildAt(0).performClick()
        val mainIntent = started(location, MainActivity::class.java)
        // runBlocking waits on the suspending getSelectedPlace so the chosen place can be compared
        // by its name.
        assertEquals("Marina Walk Tower", runBlocking { DataProvider.getSelectedPlace() }?.name)
        assertEquals(true, App.prefs.finishedOnboarding)

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        val verticals = waitFor {
            // The block yields the list only once at least six vertical rows are laid out.
            main.findViewById<RecyclerView>(R.id.rv_home_verticals)?.takeIf { it.childCount >= 6 }
        }
        show(main, "4-home")
        // Only laid-out children are read, so names of verticals scrolled out of view are not
        // collected.
        val names = (0 until verticals.childCount).map {
            verticals.getChildAt(it).findViewById<TextView>(R.id.tv_home_vertical_name).text.toString()
        }
        // containsAll ignores order and extra names, so the home may show more verticals than
        // these three.
        assertTrue(names.toString(), names.containsAll(listOf("Grocery", "Beauty", "Restaurants")))
    }
}
