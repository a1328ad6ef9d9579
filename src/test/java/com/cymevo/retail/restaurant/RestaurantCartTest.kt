package com.cymevo.retail.restaurant

import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 31: a dish added from the menu, in the cart screen and the backend cart. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RestaurantCartTest : RestaurantSteps() {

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
