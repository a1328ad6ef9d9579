/*
 * Exposes one SharedPreferences key as LiveData: subclasses read the typed value, and the change
 * listener stays registered only while there are active observers.
 */
package com.cymevo.retail.utils

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

abstract class LivePreference<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T,
) : LiveData<T>(), SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onActive() {
        super.onActive()
        // Reloads on activation, since changes made while inactive were not heard.
        value = getValueFromPreferences(key, defaultValue)
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    abstract fun getValueFromPreferences(key: String, defaultValue: T): T

    override fun onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onInactive()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Changes to other keys in the same preferences are ignored, and a null key never matches.
        if (key == this.key) {
            value = getValueFromPreferences(key, defaultValue)
        }
    }


}
