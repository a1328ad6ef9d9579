/*
 * Room converter that stores a String array as one JSON text column and parses it back with Gson;
 * a null array or a null column stays null.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringArrayConventer {

    @TypeConverter
    fun fromArray(arrays: Array<String>?): String? {
        if (arrays == null) {
            return null
        }

        val type = object : TypeToken<Array<String>>() {}.type
        return Gson().toJson(arrays, type)
    }

    @TypeConverter
    fun toArray(json: String?): Array<String>? {
        if (json == null) {
            return null
        }

        val type = object : TypeToken<Array<String>>() {}.type
        // For example, ["a","b"] comes back as a two-element array.
        return Gson().fromJson(json, type)
    }
}
