/*
 * A Robolectric test of restaurant search: first a trending dish picked on the search screen, then
 * typed queries, whose results and the recent-search rows are checked after going back. It then
 * adds ten copies of the first backend restaurant under new names and ids, so that a third query
 * must reach the last of them in its results.
 */
package com.cymevo.retail.restaurant

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Search restaurants and dishes from the trending list and by a typed query, which is kept as a recent search. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RestaurantSearchTest : RestaurantSteps() {

    @Test
    fun aTrendingDishAndATypedQueryFindTheDishesAndAreKeptAsRecentSearches() {
        val main = startAtHome()
        row(main, R.id.rv_home_verticals, "Restaurants").performClick()
        row(main, R.id.rv_restaurant_list, "Olive Grill")
        shown<View>(main, R.id.search).performClick()
        row(main, R.id.trendingRV, "Chicken Skewers").performClick()
        row(main, R.id.rvRestaurant, "Olive Grill")
        show(main, "28-trending-result")
        main.onBackPressed()

        // After the back press, the block waits for the search view again and takes its edit text,
        // where the query is typed.
        val query = waitFor { main.findViewById<View>(R.id.searchViewRestaurant) }.findViewById<EditText>(R.id.search_edit_text)
        // A blank query is not searched.
        query.setText("  ")
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A blank query must leave the trending screen as the current destination.
        assertEquals(R.id.searchTopTrendingFragment, destination(main))
        query.setText("grill")
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        row(main, R.id.rvRestaurant, "Halloumi Grill")
        show(main, "28-typed-result")
        // The two chips' texts are joined in the order their ids are listed, so the assert also
        // fixes that order.
        assertEquals(listOf("Dishes", "Restaurants"), listOf(R.id.chip_food_items, R.id.chip_restaurants).flatMap { texts(shown(main, it)) })
        main.onBackPressed()
        row(main, R.id.recentRV, "grill")
        row(main, R.id.recentRV, "Chicken Skewers")

        // A query no dish matches: the restaurants found, over two pages with ten more called Olive Grill.
        val restaurants = backend.data.array("restaurants")
        // Each copy is a deep copy, so renaming it leaves the first restaurant unchanged; n from 2
        // to 11 gives the names Olive Grill 2 to Olive Grill 11 and the ids 102 to 111.
        for (n in 2..11) restaurants.add(restaurants[0].asJsonObject.deepCopy().apply { addProperty("name", "Olive Grill $n"); addProperty("restaurantId", 100 + n) })
        val again = waitFor { main.findViewById<View>(R.id.searchViewRestaurant) }.findViewById<EditText>(R.id.search_edit_text)
        again.setText("olive")
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Olive Grill 11 is the last copy added.
        row(main, R.id.rvRestaurant, "Olive Grill 11")
        show(main, "28-restaurants-found")
    }
}
