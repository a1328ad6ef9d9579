package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.App
import com.cymevo.retail.utils.CustomPreferences


// Supplies the app-wide preferences for the view model's lazy sharedPrefs
internal object SharedPrefsProvider : Function0<CustomPreferences> by { App.prefs }
