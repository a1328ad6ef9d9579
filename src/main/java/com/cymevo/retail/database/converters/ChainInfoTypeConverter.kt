/*
 * Round-trips a ChainInfo response object through JSON text so Room can keep it in one column, and
 * null stays null in both directions.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.response.ChainInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ChainInfoTypeConverter {
    @TypeConverter
    fun fromChainInfo(value: ChainInfo?): String? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<ChainInfo>(){}.type
            gson.toJson(value, type)
        }
    }

    /**
     * This reverses fromChainInfo. Room picks converters by parameter and return types, not names.
     */
    @TypeConverter
    fun toChainInfo(value: String?): ChainInfo? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<ChainInfo>(){}.type
            // Text that is not valid JSON makes Gson throw here rather than return null.
            gson.fromJson<ChainInfo>(value, type)
        }
    }
}
