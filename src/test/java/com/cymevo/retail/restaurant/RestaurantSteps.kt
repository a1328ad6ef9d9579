package com.cymevo.retail.restaurant

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.cymevo.retail.App
import com.cymevo.retail.AppRun
import com.cymevo.retail.R
import com.cymevo.retail.model.request.RegisterUserRequest
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking

/** The restaurant jobs' shared steps: sign-in, the home's Restaurants vertical, a restaurant's menu and cart. */
abstract class RestaurantSteps : AppRun() {

    fun <T : View> Activity.shown(id: Int): T = waitFor { findViewById<T>(id)?.takeIf { it.isShown } }

    /**
     * Signs in as the app's sign-in does (the code the backend prints, the tokens and the user kept
     * in prefs) and gives the user a name and e-mail as its add-e-mail step does; returns the user's id.
     */
    fun signIn(phone: Long = 971500000000 + (System.nanoTime() % 100000000)): String {
        var id: String? = null
        // Off the main thread, as the app's own sign-in runs, while waitFor runs the main looper.
        Thread {
            runBlocking {
                DataProvider.sendSMS(phone, "test-device", "en")
                val otp = backend.data.`object`("otps").getAsJsonObject(phone.toString()).get("code").asInt
                val user = (DataProvider.registerUser(RegisterUserRequest(phone, otp, null)) as Result.Success).data
                App.prefs.setUserInfo(user)
                DataProvider.updateUserInfo(user.id, "Sara", "sara@example.com")
                id = user.id
            }
        }.start()
        return waitFor { id }
    }

    /** The backend's cart of the user at Olive Grill. */
    fun backendCart(userId: String): JsonObject? = backend.data.where("restaurantCarts") {
        it.get("clientId").asString == userId && it.get("restaurantId").asLong == 1L
    }.firstOrNull()

    /** From the home, the Restaurants vertical and in its listing the restaurant Olive Grill: its menu. */
    fun Activity.openOliveGrill() {
        row(this, R.id.rv_home_verticals, "Restaurants").performClick()
        row(this, R.id.rv_restaurant_list, "Olive Grill").performClick()
        row(this, R.id.dishes_recycler_view, "Halloumi Grill")
    }

    /** The dish's add button in the menu, then the cart bar's button: the restaurant cart. */
    fun Activity.addToCartAndOpenIt(dish: String) {
        row(this, R.id.dishes_recycler_view, dish).findViewById<View>(R.id.add_to_cart_view).performClick()
        waitFor { findViewById<TextView>(R.id.text_with_button_secondary_text).takeIf { !it.text.startsWith("0") } }
        shown<View>(R.id.text_with_button_button).performClick()
        row(this, R.id.bucketList, dish)
    }
}
