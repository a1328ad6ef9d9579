/*
 * Singleton no-argument function that returns App.prefs, read afresh on every invoke call.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.App
import com.cymevo.retail.utils.CustomPreferences

object SharedPrefsProvider : () -> CustomPreferences {
    override fun invoke(): CustomPreferences = App.prefs
}
