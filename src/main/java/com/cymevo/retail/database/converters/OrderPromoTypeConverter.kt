/*
 * Stores OrderPromotions as JSON in one Room column. fromOrderPromotion writes the text and
 * toOrderPromotion parses it back, and a null column gives null.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.OrderPromotions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class OrderPromoTypeConverter {
    @TypeConverter
    fun fromOrderPromotion(promotions: OrderPromotions?): String? {
        if (promotions == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<OrderPromotions?>() {}.type
        // Gson reads the object's fields by reflection, not its getters, so the JSON follows the
        // field layout.
        return gson.toJson(promotions, type)
    }

    @TypeConverter
    fun toOrderPromotion(json: String?): OrderPromotions? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<OrderPromotions?>() {}.type
        return gson.fromJson<OrderPromotions>(json, type)
    }
}
