/*
 * Lets Room keep a Store in one text column: fromStore writes it as JSON through Gson and toStore
 * reads that JSON back, with null passing through unchanged both ways.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.Store
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StoreTypeConverter {

    @TypeConverter
    fun fromStore(store: Store?): String? {
        if (store == null) {
            return null
        }

        val type = object : TypeToken<Store>() {}.type
        return Gson().toJson(store, type)
    }

    @TypeConverter
    fun toStore(json: String?): Store? {
        if (json == null) {
            return null
        }

        val type = object : TypeToken<Store>() {}.type
        return Gson().fromJson(json, type)
    }
}
