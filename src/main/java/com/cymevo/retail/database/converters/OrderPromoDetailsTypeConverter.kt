/*
 * Room writes an OrderPromotionDetails column as JSON text through fromOrderPromotionDetails and
 * reads it back through toOrderPromotionDetails, and null stays null in both directions.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.OrderPromotionDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room picks this pair by parameter and return types, not by names.
 */
class OrderPromoDetailsTypeConverter {
    @TypeConverter
    fun fromOrderPromotionDetails(details: OrderPromotionDetails?): String? {
        if (details == null) {
            return null
        }
        // A new Gson is built on every call, so no state is shared between rows.
        val gson = Gson()
        val type = object : TypeToken<OrderPromotionDetails?>() {}.type
        return gson.toJson(details, type)
    }

    @TypeConverter
    fun toOrderPromotionDetails(json: String?): OrderPromotionDetails? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<OrderPromotionDetails?>() {}.type
        // If the stored text is malformed, Gson throws instead of returning null.
        return gson.fromJson<OrderPromotionDetails>(json, type)
    }
}
