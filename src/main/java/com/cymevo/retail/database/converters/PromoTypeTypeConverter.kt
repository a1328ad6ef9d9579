/*
 * Maps a PromoType to JSON text for Room and back, and returns null whenever the input is null.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.PromoType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PromoTypeTypeConverter {
    @TypeConverter
    fun fromPromoType(promoType: PromoType?): String? {
        if (promoType == null) {
            return null
        }
        // Each call builds its own Gson, so nothing is cached between conversions.
        val gson = Gson()
        val type = object : TypeToken<PromoType?>() {}.type
        return gson.toJson(promoType, type)
    }

    @TypeConverter
    fun toPromoType(json: String?): PromoType? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<PromoType?>() {}.type
        // Malformed text makes Gson throw here.
        return gson.fromJson<PromoType>(json, type)

    }
}
