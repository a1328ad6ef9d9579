/*
 * Builds a cart holding one dish in two customizations through the menu's stepper and the sheets
 * it opens. It then takes lines away in the removal sheet. Finally it checks that the cart screen
 * and the backend cart hold the same single line.
 */
package com.cymevo.retail.restaurant

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Customize a dish, repeat the last customization, add another, take one off the first and the other out. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RestaurantCustomizationTest : RestaurantSteps() {

    /** The dish's stepper in the menu, then the button of the stepper popup it opens. */
    private fun MainActivity.step(button: Int) {
        row(this, R.id.dishes_recycler_view, "Chicken Skewers").findViewById<View>(R.id.add_to_cart_view).performClick()
        // The stepper opens as a popup window, reached through the application shadow's latest
        // popup.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(button).performClick()
    }

    @Test
    fun customizedDishesAreRepeatedAddedAndRemovedInTheCart() {
        val main = startAtHome()
        signIn(main, "501170030")
        openTab(main, R.id.tab_online_shopping)
        main.openOliveGrill()
        row(main, R.id.dishes_recycler_view, "Chicken Skewers").findViewById<View>(R.id.add_to_cart_view).performClick()
        show(main, "30-customize")
        // Its section (Side) shows its description below its name.
        val section = waitFor { sheet(main).requireView().findViewById<RecyclerView>(R.id.rv_customizations).getChildAt(0) }
        assertEquals(listOf("Side"), texts(section.findViewById(R.id.tv_description)))
        main.customize("ch1-2")
        main.step(R.id.bPlus)
        // Plus on a customized dish offers to repeat the last customization or add a new one;
        // repeat adds the same one again.
        sheet(main).requireView().findViewById<View>(R.id.btn_repeat).performClick()
        main.step(R.id.bPlus)
        sheet(main).requireView().findViewById<View>(R.id.btn_add_new).performClick()
        main.customize("ch1-1")
        waitFor { destination(main).takeIf { it == R.id.restaurant_details_fragment } }
        // Minus opens a sheet listing the dish's customized lines, held as remove for the loop
        // below.
        main.step(R.id.bMinus)
        val remove = sheet(main)
        show(main, "30-remove")
        // Its number opens each line's stepper: one Grilled vegetables less, and the Rice one below 1, out.
        for (side in listOf("Side : Grilled vegetables", "Side : Rice")) {
            val line = rowIn(remove.requireView(), side)
            line.findViewById<View>(R.id.mNumber).performClick()
            // The left button must be shown once the line's number has been tapped, before it is
            // pressed.
            line.findViewById<View>(R.id.mLeftButton).also { assertTrue(it.isShown) }.performClick()
        }
        remove.dismiss()

        shown<View>(main, R.id.text_with_button_button).performClick()
        row(main, R.id.bucketList, "Side : Grilled vegetables")
        show(main, "30-cart")
        val lines = main.findViewById<RecyclerView>(R.id.bucketList)
        // The Grilled vegetables line was at two, one customized and one repeated, and drops to
        // one. The Rice line, at one, goes out, leaving a single row.
        assertEquals(listOf(listOf("Chicken Skewers", "Customized", "Side : Grilled vegetables", "AED 42", "1", "Remove")),
            (0 until lines.childCount).map { texts(lines.getChildAt(it)) })
        // This local backend hides the class's backend. Each cart line maps to its first
        // customization's first choice name paired with its quantity.
        val backend = backendCart(App.prefs.userInfo!!.id)!!.getAsJsonArray("dishes").map {
            it.asJsonObject.getAsJsonArray("customization")[0].asJsonObject.getAsJsonArray("choices")[0].asJsonObject.get("name").asString to it.asJsonObject.get("quantity").asInt
        }
        assertEquals(listOf("Grilled vegetables" to 1), backend)
    }
}
