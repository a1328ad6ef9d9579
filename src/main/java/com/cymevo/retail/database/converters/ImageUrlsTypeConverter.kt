/*
 * Keeps a list of image URL strings in one Room column as a JSON array.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ImageUrlsTypeConverter {
    @TypeConverter
    fun fromImageUrls(value: List<String>?): String? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<List<String?>>(){}.type
            gson.toJson(value, type)
        }
    }

    @TypeConverter
    fun toImageUrls(value: String?): List<String>? {
        // For example, ["a","b"] reads back as a list of two elements, while a null column returns
        // null rather than an empty list.
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<List<String?>>(){}.type
            gson.fromJson<List<String>>(value, type)
        }
    }
}
