/*
 * Room converter that serialises a TimeSlot to a JSON string with Gson for storage and parses it
 * back on read, returning null whenever its input is null.
 */
package com.cymevo.retail.database.converters.beauty

import androidx.room.TypeConverter
import com.cymevo.retail.home.beauty.model.request.TimeSlot
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BeautyTimeSlotConverter {
    @TypeConverter
    fun fromTimeSlot(info: TimeSlot?): String? {
        if (info == null) {
            return null
        }

        val type = object : TypeToken<TimeSlot>() {}.type
        return Gson().toJson(info, type)
    }

    @TypeConverter
    fun toTimeSlot(json: String?): TimeSlot? {
        if (json == null) {
            return null
        }

        // The TypeToken tells Gson which class to build from the JSON.
        val type = object : TypeToken<TimeSlot>() {}.type
        return Gson().fromJson(json, type)
    }
}
