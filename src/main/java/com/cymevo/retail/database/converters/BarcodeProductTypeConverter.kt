/*
 * Converts a list of OrderProduct to JSON text for one Room column and back, with null passing
 * through unchanged.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.OrderProduct
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class BarcodeProductTypeConverter {
    @TypeConverter
    fun fromBarcodeProduct(value: ArrayList<OrderProduct>?): String? {
        return if (value == null) null else {
            val gson = Gson()
            // The TypeToken keeps the OrderProduct element type, which erasure would otherwise
            // drop, so elements are not read back as plain maps.
            val type = object: TypeToken<ArrayList<OrderProduct>>(){}.type
            gson.toJson(value, type)
        }
    }

    @TypeConverter
    fun toBarcodeProduct(value: String?): ArrayList<OrderProduct>? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<ArrayList<OrderProduct>>(){}.type
            gson.fromJson<ArrayList<OrderProduct>>(value, type)
        }
    }
}
