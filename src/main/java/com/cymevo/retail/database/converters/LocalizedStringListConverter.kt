/*
 * Keeps a LocalizedStringList in a text column as JSON: fromLocalizedString writes it and
 * toLocalizedString reads it back, and a null value stays null in both directions.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.LocalizedStringList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LocalizedStringListConverter {
    @TypeConverter
    fun fromLocalizedString(list: LocalizedStringList?): String? {
        if (list == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<LocalizedStringList?>() {}.type
        return gson.toJson(list, type)
    }

    @TypeConverter
    fun toLocalizedString(json: String?): LocalizedStringList? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<LocalizedStringList?>() {}.type
        return gson.fromJson<LocalizedStringList>(json, type)

    }
}
