package com.cymevo.retail.restaurant

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 27: browse the restaurants delivering to the place, sort them, open a tag and come back, filter them by cost. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RestaurantListTest : RestaurantSteps() {

    @Test
    fun theRestaurantsVerticalListsTheRestaurantsDeliveringToThePlace() {
        val main = startAtHome()
        row(main, R.id.rv_home_verticals, "Restaurants").performClick()
        val list = waitFor { main.findViewById<RecyclerView>(R.id.rv_restaurant_list)?.takeIf { it.isShown && it.childCount > 0 } }
        show(main, "27-restaurants")
        val names = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.tvAvailableRestaurantName).text.toString()
        }
        assertEquals(listOf("Olive Grill"), names)

        shown<View>(main, R.id.sortLayout).performClick()
        val sort = sheet(main).requireView()
        show(main, "27-sort")
        assertEquals(listOf("Cancel", "Apply"), texts(sort.findViewById(R.id.venue_sort_buttons)))
        rowIn(sort, "Cost for two").performClick()
        sort.findViewById<View>(R.id.btnPrimary).performClick()
        waitFor { texts(main.findViewById(R.id.filter_parent_layout)).takeIf { "Cost for two" in it } }
        assertEquals(R.id.onlineShoppingRestaurantFragment, destination(main))

        // A tag's page, the system back, and the tag again.
        repeat(2) {
            waitFor { main.findViewById<RecyclerView>(R.id.rv_tags).getChildAt(0) }.performClick()
            waitFor { destination(main).takeIf { it == R.id.tagListFragment } }
            show(main, "27-tag")
            main.onBackPressed()
            waitFor<Int> { destination(main).takeIf { it == R.id.onlineShoppingRestaurantFragment } }
        }

        // Cost for two from 10 to 70: Olive Grill's 80 is out, and the filter's chip says the range.
        shown<View>(main, R.id.filterLayout).performClick()
        val filter = sheet(main).requireView()
        waitFor { filter.findViewById<View>(R.id.filter_range).takeIf { it.isShown } }
        filter.findViewById<EditText>(R.id.ed_min_text).setText("10")
        filter.findViewById<EditText>(R.id.ed_max_text).setText("70")
        filter.findViewById<View>(R.id.btnPrimary).performClick()
        waitFor { texts(main.findViewById(R.id.filter_parent_layout)).takeIf { "10 - 70" in it } }
        waitFor { texts(main.findViewById(android.R.id.content)).takeIf { "0 restaurants available" in it } }
        show(main, "27-filtered")
    }
}
