package com.cymevo.retail.restaurant

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.more.AccountRun
import com.google.gson.JsonObject

/** The restaurant jobs' shared steps: the home's Restaurants vertical, a restaurant's menu, cart and checkout. */
abstract class RestaurantSteps : AccountRun() {

    /** The backend's cart of the user at Olive Grill. */
    fun backendCart(userId: String): JsonObject? = backend.data.where("restaurantCarts") {
        it.get("clientId").asString == userId && it.get("restaurantId").asLong == 1L
    }.firstOrNull()

    /** The destination the current tab shows. */
    fun destination(main: MainActivity): Int? =
        (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination?.id

    /** The row of a list under root holding the text. */
    fun rowIn(root: View, text: String): View = waitFor { rows(root).firstOrNull { texts(it).any { t -> t.contains(text) } } }

    private fun rows(view: View): List<View> = when (view) {
        is RecyclerView -> (0 until view.childCount).map { view.getChildAt(it) }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** From the home, the Restaurants vertical and in its listing the restaurant Olive Grill: its menu. */
    fun MainActivity.openOliveGrill() {
        row(this, R.id.rv_home_verticals, "Restaurants").performClick()
        row(this, R.id.rv_restaurant_list, "Olive Grill").performClick()
        row(this, R.id.dishes_recycler_view, "Halloumi Grill")
    }

    /** The dish's add button in the menu, then the cart bar's button: the restaurant cart. */
    fun MainActivity.addToCartAndOpenIt(dish: String) {
        row(this, R.id.dishes_recycler_view, dish).findViewById<View>(R.id.add_to_cart_view).performClick()
        waitFor { findViewById<TextView>(R.id.text_with_button_secondary_text).takeIf { !it.text.startsWith("0") } }
        shown<View>(this, R.id.text_with_button_button).performClick()
        row(this, R.id.bucketList, dish)
    }

    /** In the checkout, the payment sheet's method. */
    fun MainActivity.payWith(method: String) {
        shown<View>(this, R.id.tvPaymentMethodSelector).performClick()
        rowIn(sheet(this).requireView(), method).performClick()
        waitFor { findViewById<TextView>(R.id.tvPaymentMethodSelector).takeIf { it.text == method } }
    }

    /** From the home, Halloumi Grill at Olive Grill checked out and placed, paid in cash: the order's screen. */
    fun MainActivity.placeCashOrder() {
        openOliveGrill()
        addToCartAndOpenIt("Halloumi Grill")
        shown<View>(this, R.id.buttonCheckoutContinue).performClick()
        payWith("Cash after delivery")
        waitFor { findViewById<View>(R.id.btn_placeOrder).takeIf { it.isEnabled } }.performClick()
        waitFor { destination(this).takeIf { it == R.id.restaurant_order_details_fragment } }
    }
}
