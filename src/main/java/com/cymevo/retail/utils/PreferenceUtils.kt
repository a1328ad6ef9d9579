/*
 * Gives access to the app's private preference file and adds typed get and set extensions on
 * SharedPreferences. get chooses the getter from the reified type, and set chooses the putter from
 * the runtime type of the value. Both accept only strings, ints, booleans, floats, longs, string
 * sets and PreferredLocaleEnum. Any other type throws UnsupportedOperationException. Enums are
 * stored by name, so a value written by set reads back through get with the same type.
 */
package com.cymevo.retail.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.cymevo.retail.R
import com.cymevo.retail.model.PreferredLocaleEnum
import java.util.HashSet

object PreferenceUtils {

    fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(
            context.getString(R.string.preference_file_key),
            Context.MODE_PRIVATE
        )
}

/**
 * If defaultValue is missing or of a different type, fallbacks apply: null for strings, sets and
 * the enum, -1 for numbers, and false for booleans. For example, get<Int>("k") on a missing key
 * returns -1, not null.
 */
inline fun <reified T> SharedPreferences.get(key: String, defaultValue: T? = null): T? {
    return when (T::class) {
        String::class -> getString(key, if (defaultValue is String) defaultValue else null) as T?
        Int::class -> getInt(key, if (defaultValue is Int) defaultValue else -1) as T?
        Boolean::class -> getBoolean(key, if (defaultValue is Boolean) defaultValue else false) as T?
        Float::class -> getFloat(key, if (defaultValue is Float) defaultValue else -1f) as T?
        Long::class -> getLong(key, if (defaultValue is Long) defaultValue else -1L) as T?
        HashSet::class -> getStringSet(key, if (defaultValue is HashSet<*>) defaultValue as HashSet<String>? else null) as T?
        PreferredLocaleEnum::class -> (getString(key, (defaultValue as? PreferredLocaleEnum)?.name ?: defaultValue as? String))?.let {
            // valueOf throws IllegalArgumentException if the stored string is not a constant name.
            // The default may be given as an enum value or as its name.
            PreferredLocaleEnum.valueOf(
                it
            )
        } as T?
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}

fun SharedPreferences.set(key: String, value: Any?) {
    when (value) {
        // A null value goes through putString, which SharedPreferences treats as removing the key.
        null, is String -> edit { putString(key, value as String?) }
        is Int -> edit { putInt(key, value) }
        is Boolean -> edit { putBoolean(key, value) }
        is Float -> edit { putFloat(key, value) }
        is Long -> edit { putLong(key, value) }
        is HashSet<*> -> edit { putStringSet(key, value as MutableSet<String?>?) }
        is PreferredLocaleEnum -> edit { putString(key, value.name) }
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}
