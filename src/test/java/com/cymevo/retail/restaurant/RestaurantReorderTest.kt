package com.cymevo.retail.restaurant

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Reorder a past restaurant order from the orders tab: the restaurant opens with the order's dishes in its cart. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RestaurantReorderTest : RestaurantSteps() {

    @Test
    fun reorderingAPastOrderFillsTheRestaurantCartAgain() {
        val main = startAtHome()
        signIn(main, "501170034")
        openTab(main, R.id.tab_online_shopping)
        main.placeCashOrder()
        assertEquals(0, backendCart(App.prefs.userInfo!!.id)!!.getAsJsonArray("dishes").size())

        openTab(main, R.id.tab_reorder)
        // The verticals' chips, in the backend's order: the third is Restaurants.
        waitFor { main.findViewById<RecyclerView>(R.id.rvAssortments).getChildAt(2) }
            .findViewById<View>(R.id.iv_repeat_vertical_image).performClick()
        val past = row(main, R.id.rvOrders, "Olive Grill")
        show(main, "34-orders")
        assertTrue(texts(past).containsAll(listOf("Pending", "AED 32.00")))
        past.findViewById<View>(R.id.tvReOrder).performClick()

        val lines = waitFor { backendCart(App.prefs.userInfo!!.id)!!.getAsJsonArray("dishes").takeIf { it.size() > 0 } }
        assertEquals(listOf(1102L), lines.map { it.asJsonObject.getAsJsonObject("dish").get("dishId").asLong })
        // The restaurant opens with the dish in its cart bar, or (when its cart loaded first) goes on to the cart.
        waitFor {
            main.findViewById<View>(R.id.text_with_button_secondary_text)?.takeIf { it.isShown && texts(it) == listOf("1 item") }
                ?: main.findViewById<View>(R.id.bucketList)?.takeIf { it.isShown && "Halloumi Grill" in texts(it) }
        }
        show(main, "34-reordered")
    }
}
