/*
 * Packs a StoreLabel list into one JSON array for a Room text column and reads it back, with null
 * mapping to null.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.StoreLabel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StoreLabelConverter {
    @TypeConverter
    fun fromList(list: List<StoreLabel>?): String? {
        if (list == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<StoreLabel?>?>() {}.type
        return gson.toJson(list, type)
    }

    @TypeConverter
    fun toList(json: String?): List<StoreLabel>? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        // The TypeToken keeps the element type that erasure removes, so Gson builds StoreLabel
        // objects on read instead of generic maps.
        val type = object : TypeToken<List<StoreLabel?>?>() {}.type
        return gson.fromJson<List<StoreLabel>>(json, type)

    }
}
