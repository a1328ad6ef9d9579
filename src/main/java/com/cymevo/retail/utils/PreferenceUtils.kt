package com.cymevo.retail.utils

import android.content.Context
import android.content.SharedPreferences
import com.cymevo.retail.R

object PreferenceUtils {

    /**
     * Every caller gets the same private file, named by preference_file_key.
     */
    fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(
            context.getString(R.string.preference_file_key),
            Context.MODE_PRIVATE
        )
}
