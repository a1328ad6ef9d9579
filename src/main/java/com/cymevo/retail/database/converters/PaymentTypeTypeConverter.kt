/*
 * Writes a PaymentType to a Room column as JSON and reads it back. toJson and fromJson use the
 * same type token, so both directions agree on the shape of the data.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.PaymentType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room tells these methods apart from PaymentMethodTypeConverter's by the PaymentType parameter
 * and return types.
 */
class PaymentTypeTypeConverter {
    @TypeConverter
    fun fromPaymentType(paymentType: PaymentType?): String? {
        if (paymentType == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<PaymentType?>() {}.type
        return gson.toJson(paymentType, type)
    }

    @TypeConverter
    fun toPaymentType(json: String?): PaymentType? {
        if (json == null) {
            // Returning here means SQL NULL never reaches Gson.
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<PaymentType?>() {}.type
        return gson.fromJson<PaymentType>(json, type)

    }
}
