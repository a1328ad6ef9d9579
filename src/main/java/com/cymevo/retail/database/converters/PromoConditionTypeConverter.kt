/*
 * Lets Room keep a PromoCondition in one text column. It goes out as JSON through
 * fromPromoCondition and comes back through toPromoCondition, with null mapping to null.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.PromoCondition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PromoConditionTypeConverter {
    @TypeConverter
    fun fromPromoCondition(condition: PromoCondition?): String? {
        if (condition == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<PromoCondition?>() {}.type
        return gson.toJson(condition, type)
    }

    @TypeConverter
    fun toPromoCondition(json: String?): PromoCondition? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<PromoCondition?>() {}.type
        // If the text is not valid JSON, this call throws instead of returning null.
        return gson.fromJson<PromoCondition>(json, type)

    }
}
