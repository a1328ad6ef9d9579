package com.cymevo.retail.restaurant

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Browse the restaurants delivering to the place, sort them, open a tag and come back, filter them by cost. */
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
            waitFor<List<String>> { texts(main.findViewById(R.id.filter_parent_layout)).takeIf { "Cost for two" in it } }
        }
        // The tag's page left by its toolbar's back: the sort chosen before stays.
        waitFor { main.findViewById<RecyclerView>(R.id.rv_tags).getChildAt(0) }.performClick()
        waitFor { destination(main).takeIf { it == R.id.tagListFragment } }
        val tagPage = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        views(tagPage.requireView().findViewById(R.id.toolbar)).first { it is ImageButton }.performClick()
        waitFor<Int> { destination(main).takeIf { it == R.id.onlineShoppingRestaurantFragment } }
        waitFor { texts(main.findViewById(R.id.filter_parent_layout)).takeIf { "Cost for two" in it } }

        // Cost for two: the minimum's + steps it, then a minimum above the maximum, then a maximum below the minimum, each error saying the rule, Apply off;
        // from 10 to 70: Olive Grill's 80 is out, and the filter's chip says the range.
        shown<View>(main, R.id.filterLayout).performClick()
        val filter = sheet(main).requireView()
        waitFor { filter.findViewById<View>(R.id.filter_range).takeIf { it.isShown } }
        val (min, max) = listOf(R.id.ed_min_text, R.id.ed_max_text).map { filter.findViewById<EditText>(it) }
        // The minimum's + steps it up by the app's step, 50.
        tap(filter.findViewById(R.id.tv_min_plus))
        assertEquals("50.0", min.text.toString())
        max.setText("70")
        min.setText("150")
        assertEquals(listOf("Minimum cost must be more than 0 and not more than the maximum cost"), texts(filter.findViewById(R.id.tv_error_min)))
        min.setText("10")
        max.setText("5")
        assertEquals(listOf("Maximum cost must be less than 200 and not less than the minimum cost"), texts(filter.findViewById(R.id.tv_error_min)))
        assertFalse(filter.findViewById<View>(R.id.btnPrimary).isEnabled)
        max.setText("70")
        assertEquals(listOf("Cancel", "Apply"), texts(filter.findViewById(R.id.restaurant_filters_buttons)))
        filter.findViewById<View>(R.id.btnPrimary).performClick()
        waitFor { texts(main.findViewById(R.id.filter_parent_layout)).takeIf { "10 - 70" in it } }
        waitFor { texts(main.findViewById(android.R.id.content)).takeIf { "0 restaurants available" in it } }
        show(main, "27-filtered")
    }
}
