/*
 * Converts a CreditCard to and from JSON text so the whole object fits in one Room column.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.CreditCard
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room matches these methods by the CreditCard and String types, not by their names.
 */
class CreditCardTypeConverter {
    @TypeConverter
    fun fromCreditCard(value: CreditCard?): String? {
        // A null card is stored as SQL NULL rather than the JSON text null, and reading NULL gives
        // back null.
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<CreditCard>(){}.type
            gson.toJson(value, type)
        }
    }

    @TypeConverter
    fun toCreditCard(value: String?): CreditCard? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<CreditCard>(){}.type
            gson.fromJson<CreditCard>(value, type)
        }
    }
}
