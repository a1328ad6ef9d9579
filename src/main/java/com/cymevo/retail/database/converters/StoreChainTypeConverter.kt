/*
 * Turns a StoreChain into JSON for one Room text column and back again, and null skips Gson in
 * both methods.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.StoreChain
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StoreChainTypeConverter {
    @TypeConverter
    fun fromStoreChain(chain: StoreChain?): String? {
        if (chain == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<StoreChain?>() {}.type
        return gson.toJson(chain, type)
    }

    @TypeConverter
    fun toStoreChain(json: String?): StoreChain? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        // The ? in the token is erased at runtime, so Gson parses the text into the plain
        // StoreChain class.
        val type = object : TypeToken<StoreChain?>() {}.type
        return gson.fromJson<StoreChain>(json, type)

    }
}
