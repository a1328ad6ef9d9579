/*
 * A generic Room converter: each subclass fixes the item type, and the item is written as JSON and
 * read back.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType

open class BaseConverter<Item> {

    @TypeConverter
    fun fromItem(item: Item?): String? {
        return if (item == null) null else {
            val gson = Gson()
            val type = object: TypeToken<Item>(){}.type
            gson.toJson(item, type)
        }
    }

    @TypeConverter
    fun toItem(value: String?): Item? {
        return if (value == null) null else {
            val gson = Gson()
            // The type is read from the subclass's declared superclass, so this works only when a
            // class extends BaseConverter directly with a concrete argument; otherwise the cast
            // fails.
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            gson.fromJson<Item>(value, type)
        }
    }
}
