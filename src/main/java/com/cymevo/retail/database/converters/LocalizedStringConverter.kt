/*
 * Stores a LocalizedString in one text column as JSON. Room calls fromLocalizedString when it
 * writes a row and toLocalizedString when it reads one, and null passes through both methods as
 * SQL NULL.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.LocalizedString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LocalizedStringConverter {
    @TypeConverter
    fun fromLocalizedString(string: LocalizedString?): String? {
        if (string == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<LocalizedString?>() {}.type
        return gson.toJson(string, type)
    }

    @TypeConverter
    fun toLocalizedString(json: String?): LocalizedString? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<LocalizedString?>() {}.type
        // If the stored text is not valid JSON, Gson throws here instead of returning null.
        return gson.fromJson<LocalizedString>(json, type)

    }
}
