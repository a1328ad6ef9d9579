/*
 * Stores a Brands response object in one Room column as JSON text and parses it back; null maps to
 * null both ways.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.response.Brands
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BrandsTypeConverter {
    @TypeConverter
    fun fromBrands(value: Brands?): String? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<Brands>(){}.type
            gson.toJson(value, type)
        }
    }

    @TypeConverter
    fun toBrands(value: String?): Brands? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<Brands>(){}.type
            // The TypeToken gives Gson the target class, because the column holds only untyped
            // JSON text.
            gson.fromJson<Brands>(value, type)
        }
    }
}
