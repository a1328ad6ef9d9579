/*
 * Lets Room hold a whole Promotion in one column as JSON text, which is read back with the same
 * type token, and null stays null.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.Promotion
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PromotionTypeConverter {
    @TypeConverter
    fun fromPromotion(promotion: Promotion?): String? {
        if (promotion == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<Promotion?>() {}.type
        // Any objects held in the Promotion's fields are written nested inside this same JSON
        // text.
        return gson.toJson(promotion, type)
    }

    @TypeConverter
    fun toPromotion(json: String?): Promotion? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<Promotion?>() {}.type
        return gson.fromJson<Promotion>(json, type)

    }
}
