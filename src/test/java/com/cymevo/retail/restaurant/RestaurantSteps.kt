package com.cymevo.retail.restaurant

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.grocery.GroceryRun
import com.cymevo.retail.main.MainActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf

/** The restaurant jobs' shared steps: the home's Restaurants vertical, a restaurant's menu, cart and checkout. */
abstract class RestaurantSteps : GroceryRun() {

    /** The backend's cart of the user at Olive Grill. */
    fun backendCart(userId: String): JsonObject? = backend.data.where("restaurantCarts") {
        it.get("clientId").asString == userId && it.get("restaurantId").asLong == 1L
    }.firstOrNull()

    /** The destination the current tab shows. */
    fun destination(main: MainActivity): Int? =
        (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination?.id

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

    /** In the customization sheet, the choice, then the add button. */
    fun MainActivity.customize(choice: String) {
        val sheet = sheet(this).requireView()
        waitFor { sheet.findViewWithTag<View>(choice) }.performClick()
        sheet.findViewById<View>(R.id.btn_apply).performClick()
    }

    /** In the checkout, the payment sheet's method. */
    fun MainActivity.payWith(method: String) {
        shown<View>(this, R.id.tvPaymentMethodSelector).performClick()
        rowIn(sheet(this).requireView(), method).performClick()
        waitFor { findViewById<TextView>(R.id.tvPaymentMethodSelector).takeIf { it.text == method } }
    }

    /** In the checkout, tomorrow's first delivery slot, touched as a finger does (which clears the express option). */
    fun MainActivity.chooseTomorrowsSlot() {
        findViewById<View>(R.id.tvDeliveryTimeSlots).performClick()
        val slots = dialog()
        slots.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val list = slots.findViewById<RecyclerView>(R.id.rvDeliveryTimeSlots)
        val slot = waitFor { list.getChildAt(0) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, slot.left + slot.width / 2f, slot.top + slot.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        slots.findViewById<View>(R.id.btnPrimary).performClick()
        waitFor { findViewById<TextView>(R.id.tvDeliveryTimeSlots).takeIf { !slots.isShowing && it.text.startsWith(getString(R.string.tomorrow)) } }
    }

    /** In the checkout, the delivery address given on its screen, then a name where the profile has none. */
    fun MainActivity.giveAddress() {
        shown<View>(this, R.id.sectionAddress)
        fillDeliveryAddress(this, "Apt 5", "Al Quoz Studios", "Work")
        waitFor { destination(this).takeIf { it == R.id.restaurant_checkout } }
        findViewById<EditText>(R.id.tvFirstName).takeIf { it.isShown }?.setText("Sara")
    }

    /** From the home, Halloumi Grill at Olive Grill checked out and placed, paid in cash: the order's screen. */
    fun MainActivity.placeCashOrder() {
        openOliveGrill()
        addToCartAndOpenIt("Halloumi Grill")
        shown<View>(this, R.id.buttonCheckoutContinue).performClick()
        payWith("Cash after delivery")
        giveAddress()
        waitFor { findViewById<View>(R.id.btn_placeOrder).takeIf { it.isEnabled } }.performClick()
        waitFor { destination(this).takeIf { it == R.id.restaurant_order_details_fragment } }
    }
}
