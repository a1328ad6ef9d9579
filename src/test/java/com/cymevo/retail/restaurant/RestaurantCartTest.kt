package com.cymevo.retail.restaurant

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.RestaurantOrderCheckoutEntity
import com.cymevo.retail.utils.DayTimeSlot
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.threeten.bp.LocalDateTime

/**
 * A dish added from the menu, in the cart screen and the backend cart; its quantity; a dish
 * the restaurant ran out of, left out of the cart's and the checkout's totals; a delivery slot saved
 * yesterday not restored at the checkout; a line's removal.
 */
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

        // Chicken Skewers too, which the restaurant then runs out of: the cart and the checkout leave it out.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.dismiss()
        main.onBackPressed()
        row(main, R.id.dishes_recycler_view, "Chicken Skewers").findViewById<View>(R.id.add_to_cart_view).performClick()
        main.customize("ch1-1")
        waitFor { destination(main).takeIf { it == R.id.restaurant_details_fragment } }
        shown<View>(main, R.id.text_with_button_button).performClick()
        row(main, R.id.bucketList, "Chicken Skewers")
        val cartLines = backendCart(App.prefs.userInfo!!.id)!!.getAsJsonArray("dishes").map { it.asJsonObject }
        cartLines.single { it.getAsJsonObject("dish").get("dishId").asLong == 1101L }.getAsJsonObject("dish").addProperty("available", false)
        // The Halloumi line served without choiceSections, as a dish without choices may come: the cart still loads.
        val halloumi = cartLines.single { it.getAsJsonObject("dish").get("dishId").asLong == 1102L }
        val choices = halloumi.remove("customization")
        main.onBackPressed()
        shown<View>(main, R.id.text_with_button_button).performClick()
        row(main, R.id.bucketList, "Halloumi Grill")
        show(main, "31-unavailable")
        assertEquals(listOf("2 items", "AED 64", "Checkout continue"), texts(main.findViewById(R.id.layoutFooter)))
        halloumi.add("customization", choices)
        // A slot saved at this checkout yesterday: the checkout opens on the restaurant's next slot instead.
        thread { App.buyNGoDatabase.restaurantOrderCheckoutDao().saveCheckoutInfo(
            RestaurantOrderCheckoutEntity(1L, deliveryTimeSlot = DayTimeSlot("10:00", "12:00", localDate = LocalDateTime.now().minusDays(1)))) }.join()
        shown<View>(main, R.id.buttonCheckoutContinue).performClick()
        waitFor { texts(main.findViewById(R.id.tvGrandTotal)).takeIf { it.isNotEmpty() } }
        show(main, "31-checkout")
        assertTrue(texts(main.findViewById(android.R.id.content)).containsAll(listOf("2 items", "AED 64.00")))
        val slot = texts(main.findViewById(R.id.tvDeliveryTimeSlots)).single()
        assertTrue(slot, listOf(R.string.today, R.string.tomorrow).any { slot.startsWith(main.getString(it)) })
        main.onBackPressed()

        // The last available line removed (a second after the stepper closed, as the row takes it): the
        // footer goes with it, the dish run out of stays listed.
        row(main, R.id.bucketList, "Halloumi Grill").findViewById<View>(R.id.numberProducts).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tvNumber).performClick()
        val closed = SystemClock.uptimeMillis()
        waitFor { (SystemClock.uptimeMillis() - closed > 1000).takeIf { it } }
        row(main, R.id.bucketList, "Halloumi Grill").findViewById<View>(R.id.tvRemove).performClick()
        waitFor { main.findViewById<View>(R.id.layoutFooter).takeIf { it.visibility == View.GONE } }
        show(main, "31-cart-unavailable-only")
        assertEquals(listOf("1 dish unavailable"), texts(shown(main, R.id.textViewItemsSoldAmount)))
        assertEquals(0, main.findViewById<RecyclerView>(R.id.bucketList).childCount)

        // The session expires (the backend knows neither of its tokens): back on the menu, the app signs out.
        listOf("sessions", "refreshTokens").map { backend.data.`object`(it) }.forEach { o -> o.keySet().toList().forEach(o::remove) }
        main.onBackPressed()
        waitFor { (App.prefs.accessToken == null).takeIf { it } }
        openTab(main, R.id.tab_profile)
        shown<View>(main, R.id.createAccount)
    }
}
