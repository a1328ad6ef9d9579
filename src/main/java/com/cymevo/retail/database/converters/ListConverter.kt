/*
 * Stores a list of Int as a JSON array of numbers in one Room column.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListConverter {
    @TypeConverter
    fun fromList(value: List<Int>?): String? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<List<Int?>>(){}.type
            gson.toJson(value, type)
        }
    }

    @TypeConverter
    fun toList(value: String?): List<Int>? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<List<Int?>>(){}.type
            // The token makes Gson build Integer elements; without it, numbers in a generic list
            // come back as Double, for example [1,2] as [1.0, 2.0].
            gson.fromJson<List<Int>>(value, type)
        }
    }
}
