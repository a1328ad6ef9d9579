package com.cymevo.retail.restaurant

import android.os.SystemClock
import android.view.View
import com.cymevo.retail.App
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 31: a dish added from the menu, in the cart screen and the backend cart; its quantity and its removal. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RestaurantCartTest : RestaurantSteps() {

    @Test
    fun aDishAddedFromTheMenuIsInTheCartScreenAndTheBackendCart() {
        val main = startAtHome()
        signIn(main, "501170031")
        openTab(main, R.id.tab_online_shopping)
        main.openOliveGrill()
        main.addToCartAndOpenIt("Halloumi Grill")
        show(main, "31-cart")
        val lines = backendCart(App.prefs.userInfo!!.id)!!.getAsJsonArray("dishes")
        assertEquals(1, lines.size())
        assertEquals(1102L, lines[0].asJsonObject.getAsJsonObject("dish").get("dishId").asLong)
        assertEquals(1, lines[0].asJsonObject.get("quantity").asInt)

        // One more: the row's price and the footer follow.
        row(main, R.id.bucketList, "Halloumi Grill").findViewById<View>(R.id.numberProducts).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.bPlus).performClick()
        row(main, R.id.bucketList, "AED 64")
        assertEquals(listOf("2 items", "AED 64", "Checkout continue"), texts(main.findViewById(R.id.layoutFooter)))

        // The last line removed (a second after the stepper closed, as the row takes it): the footer goes with it.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tvNumber).performClick()
        val closed = SystemClock.uptimeMillis()
        waitFor { (SystemClock.uptimeMillis() - closed > 1000).takeIf { it } }
        row(main, R.id.bucketList, "Halloumi Grill").findViewById<View>(R.id.tvRemove).performClick()
        shown<View>(main, R.id.buttonKeepBrowsing)
        show(main, "31-cart-empty")
        assertEquals(View.GONE, main.findViewById<View>(R.id.layoutFooter).visibility)
    }
}
