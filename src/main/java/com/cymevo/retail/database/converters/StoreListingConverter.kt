/*
 * Saves a StoreListing response object as JSON text in a Room column and parses it back, with null
 * mapping to null in each direction.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.response.StoreListing
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StoreListingConverter {
    @TypeConverter
    fun fromStore(listing: StoreListing?): String? {
        if (listing == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<StoreListing?>() {}.type
        // The column holds the field values from the time of writing, so later changes to the
        // object do not show up in the stored text.
        return gson.toJson(listing, type)
    }

    @TypeConverter
    fun toStore(json: String?): StoreListing? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<StoreListing?>() {}.type
        return gson.fromJson<StoreListing>(json, type)

    }
}
