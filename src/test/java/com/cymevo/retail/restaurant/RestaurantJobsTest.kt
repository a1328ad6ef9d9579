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

/** Section E, restaurants: browse, open a menu, the cart. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RestaurantJobsTest : RestaurantSteps() {

    @Test
    fun theRestaurantsVerticalListsTheRestaurantsDeliveringToThePlace() {
        val main = startAtHome()
        main.row(R.id.rv_home_verticals, "Restaurants").performClick()
        val list = waitFor { main.findViewById<RecyclerView>(R.id.rv_restaurant_list)?.takeIf { it.isShown && it.childCount > 0 } }
        show(main, "27-restaurants")
        val names = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.tvAvailableRestaurantName).text.toString()
        }
        assertEquals(listOf("Olive Grill"), names)
    }

    @Test
    fun aRestaurantOpensWithItsMenu() {
        val main = startAtHome()
        main.openOliveGrill()
        show(main, "29-menu")
        assertEquals("Olive Grill", main.findViewById<TextView>(R.id.restaurant_name_text_view).text.toString())
        main.row(R.id.dishes_recycler_view, "Chicken Skewers")
    }

    @Test
    fun aDishAddedFromTheMenuIsInTheCartScreenAndTheBackendCart() {
        val main = startAtHome()
        val user = signIn()
        main.openOliveGrill()
        main.addToCartAndOpenIt("Halloumi Grill")
        show(main, "31-cart")
        val lines = backendCart(user)!!.getAsJsonArray("dishes")
        assertEquals(1, lines.size())
        assertEquals(1102L, lines[0].asJsonObject.getAsJsonObject("dish").get("dishId").asLong)
        assertEquals(1, lines[0].asJsonObject.get("quantity").asInt)
    }
}
