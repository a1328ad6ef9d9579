package com.cymevo.retail.restaurant

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 27: browse the restaurants delivering to the place. */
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
    }
}
