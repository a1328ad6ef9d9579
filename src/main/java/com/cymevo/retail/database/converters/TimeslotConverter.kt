/*
 * Room converter that saves a list of string-to-string maps as a JSON array of objects and reads
 * it back with Gson, mapping null to null in both directions.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TimeslotConverter {
    @TypeConverter
    fun fromTimeSlotList(timeSlots: List<HashMap<String, String>>?): String? {
        if (timeSlots == null) {
            return null
        }

        val type = object : TypeToken<List<HashMap<String, String>>>() {}.type
        return Gson().toJson(timeSlots, type)
    }

    @TypeConverter
    fun toTimeSlotList(json: String?): List<HashMap<String, String>>? {
        if (json == null) {
            return null
        }

        // The full generic type makes Gson build each object in the array as a HashMap.
        val type = object : TypeToken<List<HashMap<String, String>>>() {}.type
        return Gson().fromJson(json, type)
    }
}
