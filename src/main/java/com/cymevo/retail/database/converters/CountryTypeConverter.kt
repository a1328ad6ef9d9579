/*
 * Keeps a Country response object in one Room column as JSON text, converting it on write and
 * parsing it on read.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.response.Country
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CountryTypeConverter {
    @TypeConverter
    fun fromCountry(value: Country?): String? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<Country>(){}.type
            gson.toJson(value, type)
        }
    }

    @TypeConverter
    fun toCountry(value: String?): Country? {
        // A null column skips Gson and gives a null Country.
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<Country>(){}.type
            gson.fromJson<Country>(value, type)
        }
    }
}
