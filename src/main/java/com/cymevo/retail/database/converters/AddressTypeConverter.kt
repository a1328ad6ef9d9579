/*
 * Stores an Address in one Room column as JSON text and rebuilds it on read, with a new Gson built
 * on each call.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.Address
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AddressTypeConverter {
    @TypeConverter
    fun fromAddress(value: Address?): String? {
        // A null Address becomes a null column and never reaches Gson.
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<Address>(){}.type
            gson.toJson(value, type)
        }
    }

    @TypeConverter
    fun toAddress(value: String?): Address? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<Address>(){}.type
            // Text in the column that is not valid JSON makes Gson throw rather than return null.
            gson.fromJson<Address>(value, type)
        }
    }
}
