/*
 * Stores a list of InstantDeliveryHour entries as a JSON array in one Room column and parses it
 * back.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.response.InstantDeliveryHour
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class InstantDeliveryHourConverter {
    @TypeConverter
    fun fromList(value: List<InstantDeliveryHour>?): String? {
        // let runs only for a list that is not null, so null maps to null, and an empty list is
        // stored as the text [].
        return value?.let {
            val gson = Gson()
            val type = object: TypeToken<List<InstantDeliveryHour>>(){}.type
            gson.toJson(value, type)
        }
    }

    @TypeConverter
    fun toList(value: String?): List<InstantDeliveryHour>? {
        return value?.let {
            val gson = Gson()
            val type = object: TypeToken<List<InstantDeliveryHour>>(){}.type
            gson.fromJson<List<InstantDeliveryHour>>(value, type)
        }
    }
}
