/*
 * Room converter that keeps a list of SavedEmiratesIdDocument values in one column as a Gson JSON
 * array and turns it back into a list when read.
 */
package com.cymevo.retail.database.converters.beauty

import androidx.room.TypeConverter
import com.cymevo.retail.model.beauty.SavedEmiratesIdDocument
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SavedEmiratedIdDocumentConverter {
    @TypeConverter
    fun fromList(documents: List<SavedEmiratesIdDocument>?): String? {
        if (documents == null) {
            return null
        }

        // An empty list is written as [] and reads back as an empty list; only null maps to null.
        val type = object : TypeToken<List<SavedEmiratesIdDocument>>() {}.type
        return Gson().toJson(documents, type)
    }

    @TypeConverter
    fun toList(json: String?): List<SavedEmiratesIdDocument>? {
        if (json == null) {
            return null
        }

        val type = object : TypeToken<List<SavedEmiratesIdDocument>>() {}.type
        return Gson().fromJson(json, type)
    }
}
