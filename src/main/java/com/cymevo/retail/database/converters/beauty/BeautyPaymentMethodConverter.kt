/*
 * Room converter that writes a BeautyPaymentType into one text column as Gson JSON and rebuilds it
 * on read; each call creates its own Gson, and a null value or null column passes through as null.
 */
package com.cymevo.retail.database.converters.beauty

import androidx.room.TypeConverter
import com.cymevo.retail.home.beauty.model.BeautyPaymentType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BeautyPaymentMethodConverter {
    @TypeConverter
    fun fromPaymentType(info: BeautyPaymentType?): String? {
        if (info == null) {
            return null
        }

        val type = object : TypeToken<BeautyPaymentType>() {}.type
        return Gson().toJson(info, type)
    }

    @TypeConverter
    fun toPaymentType(json: String?): BeautyPaymentType? {
        if (json == null) {
            return null
        }

        val type = object : TypeToken<BeautyPaymentType>() {}.type
        return Gson().fromJson(json, type)
    }
}
