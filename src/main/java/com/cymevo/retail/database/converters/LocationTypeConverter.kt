/*
 * Turns a Location into JSON text for Room to store and parses it back on read, mapping null to
 * null in both directions.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.Location
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LocationTypeConverter {
    @TypeConverter
    fun fromLocation(location: Location?): String? {
        if (location == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<Location?>() {}.type
        return gson.toJson(location, type)
    }

    @TypeConverter
    fun toLocation(json: String?): Location? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        // The Kotlin ? in the token is erased at runtime, so Gson sees only the plain Location
        // class.
        val type = object : TypeToken<Location?>() {}.type
        return gson.fromJson<Location>(json, type)
    }
}
