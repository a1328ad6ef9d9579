/*
 * Stores a list of Long as a JSON array in one Room column and reads it back.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListLongConverter {
    @TypeConverter
    fun fromList(value: List<Long>?): String? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<List<Long?>>(){}.type
            gson.toJson(value, type)
        }
    }

    @TypeConverter
    fun toList(value: String?): List<Long>? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<List<Long?>>(){}.type
            // Gson takes the Long element type from the token, so large values are read as exact
            // longs and do not pass through Double.
            gson.fromJson<List<Long>>(value, type)
        }
    }
}
