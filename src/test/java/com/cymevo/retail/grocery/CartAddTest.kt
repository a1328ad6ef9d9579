/*
 * Opens the store as a guest and adds two cheddar and one milk through search. The test checks the
 * floating bar's count and total, then polls the test backend until this device's basket holds
 * both lines.
 */
package com.cymevo.retail.grocery

import android.widget.TextView
import com.cymevo.retail.App
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A guest's picker taps put products in the cart; the floating cart bar shows their count
 * and total, and the backend's basket for the device holds them.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CartAddTest : GroceryRun() {

    @Test
    fun pickerTapsFillTheCartBarAndTheBackendBasket() {
        val main = openStore()
        // count = 2 adds it twice, so with one milk the bar counts 3.
        addFromSearch(main, "cheddar", "Cheddar Cheese 200g", count = 2)
        backToStore(main)
        addFromSearch(main, "milk", "Fresh Milk 1L")
        show(main, "14-cart-bar")
        assertEquals("3", main.findViewById<TextView>(R.id.textViewOnlineBasketTotalQuantity).text.toString())
        assertEquals("AED 30.25", main.findViewById<TextView>(R.id.textViewOnlineBasketTotalPrice).text.toString())
        // This device's basket.
        val lines = waitFor {
            // A guest's basket is keyed by "device:" followed by the stored device id.
            backend.data.array("baskets").map { it.asJsonObject }.firstOrNull { it.get("clientId").asString == "device:${App.prefs.deviceId}" }
                ?.getAsJsonArray("products")?.takeIf { it.size() == 2 && it.first().asJsonObject.get("quantity").asInt == 2 }
        }
        assertEquals(listOf("Cheddar Cheese 200g" to 2, "Fresh Milk 1L" to 1),
            lines.map { it.asJsonObject.get("name").asString to it.asJsonObject.get("quantity").asInt })
    }
}
