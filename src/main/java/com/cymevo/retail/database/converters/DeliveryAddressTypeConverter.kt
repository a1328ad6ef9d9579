/*
 * Stores DeliveryAddressComponents as JSON in one Room column and rebuilds them on read.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.DeliveryAddressComponents
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DeliveryAddressTypeConverter {
    /**
     * These method names match those in AddressTypeConverter, but Room tells converters apart by
     * their parameter and return types, so both classes can be registered.
     */
    @TypeConverter
    fun fromAddress(value: DeliveryAddressComponents?): String? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<DeliveryAddressComponents>(){}.type
            gson.toJson(value, type)
        }
    }

    @TypeConverter
    fun toAddress(value: String?): DeliveryAddressComponents? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<DeliveryAddressComponents>(){}.type
            gson.fromJson<DeliveryAddressComponents>(value, type)
        }
    }
}
