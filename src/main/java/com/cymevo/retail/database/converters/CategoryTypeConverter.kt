/*
 * Serializes a Category to JSON for one Room column and deserializes it on read, with a new Gson
 * built on each call.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.Category
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CategoryTypeConverter {
    @TypeConverter
    fun fromCategory(value: Category?): String? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<Category>(){}.type
            gson.toJson(value, type)
        }
    }

    @TypeConverter
    fun toCategory(value: String?): Category? {
        // A null column skips parsing and returns a null Category.
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<Category>(){}.type
            gson.fromJson<Category>(value, type)
        }
    }
}
