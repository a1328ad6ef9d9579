/*
 * Lets Room store an OnlineOrderStatusEnum as JSON text and rebuild it on read. Each call creates
 * its own Gson, so the two methods share no state.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class OnlineOrderStatusEnumTypeConverter {
    @TypeConverter
    fun fromType(status: OnlineOrderStatusEnum?): String? {
        if (status == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<OnlineOrderStatusEnum?>() {}.type
        return gson.toJson(status, type)
    }

    @TypeConverter
    fun toType(json: String?): OnlineOrderStatusEnum? {
        // An SQL NULL column comes back as a null status and never goes through Gson.
        if (json == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<OnlineOrderStatusEnum?>() {}.type
        return gson.fromJson<OnlineOrderStatusEnum>(json, type)

    }
}
