/*
 * Converts PaymentMethods to JSON text for a Room column and back again. A null value returns
 * early without reaching Gson, so it stays null in both methods.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.enums.PaymentMethods
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room matches by types, so this pair serves only PaymentMethods columns.
 */
class PaymentMethodTypeConverter {
    @TypeConverter
    fun fromPaymentMethods(methods: PaymentMethods?): String? {
        if (methods == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<PaymentMethods?>() {}.type
        return gson.toJson(methods, type)
    }

    @TypeConverter
    fun toPaymentMethods(json: String?): PaymentMethods? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<PaymentMethods?>() {}.type
        // If the stored text is not valid JSON, Gson throws, and the exception comes out of the
        // Room read.
        return gson.fromJson<PaymentMethods>(json, type)

    }
}
