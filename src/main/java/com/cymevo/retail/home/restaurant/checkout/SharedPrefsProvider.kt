/*
 * Supplies the application's CustomPreferences, held in App.prefs, on every call.
 */
package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.App
import com.cymevo.retail.utils.CustomPreferences

object SharedPrefsProvider : () -> CustomPreferences {
    override fun invoke() = App.prefs
}
