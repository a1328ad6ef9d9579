/*
 * Function-like singleton returning App.prefs on each call, usable wherever a () ->
 * CustomPreferences provider is expected.
 */
package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.App
import com.cymevo.retail.utils.CustomPreferences

object RestaurantCheckoutSharedPrefs : () -> CustomPreferences {
    override fun invoke(): CustomPreferences = App.prefs
}
