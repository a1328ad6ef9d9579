package com.cymevo.retail.restaurant

import android.widget.TextView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 29: open a restaurant and its menu. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RestaurantMenuTest : RestaurantSteps() {

    @Test
    fun aRestaurantOpensWithItsMenu() {
        val main = startAtHome()
        main.openOliveGrill()
        show(main, "29-menu")
        assertEquals("Olive Grill", main.findViewById<TextView>(R.id.restaurant_name_text_view).text.toString())
        row(main, R.id.dishes_recycler_view, "Chicken Skewers")
    }
}
