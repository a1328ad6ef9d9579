/*
 * Stores a Schedule as JSON text in a Room column and rebuilds it on read. A null Schedule or a
 * null column maps to null.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.Schedule
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ScheduleTypeConverter {
    @TypeConverter
    fun fromSchedule(schedule: Schedule?): String? {
        if (schedule == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<Schedule?>() {}.type
        return gson.toJson(schedule, type)
    }

    @TypeConverter
    fun toSchedule(json: String?): Schedule? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<Schedule?>() {}.type
        // Gson fills the Schedule's fields by reflection from the stored keys, and it throws if
        // the text is not valid JSON.
        return gson.fromJson<Schedule>(json, type)

    }
}
