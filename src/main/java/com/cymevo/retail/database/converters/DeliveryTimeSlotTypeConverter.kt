/*
 * Stores a DayTimeSlot as JSON text in one Room column and parses it back when the row is read.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.utils.DayTimeSlot
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DeliveryTimeSlotTypeConverter {
    @TypeConverter
    fun fromDayTimeSlot(value: DayTimeSlot?): String? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<DayTimeSlot>(){}.type
            gson.toJson(value, type)
        }
    }

    @TypeConverter
    fun toDayTimeSlot(value: String?): DayTimeSlot? {
        // A null column returns null, and any other text goes to Gson typed as DayTimeSlot.
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<DayTimeSlot>(){}.type
            gson.fromJson<DayTimeSlot>(value, type)
        }
    }
}
