/*
 * Parses the receiver JSON string into T, keeping generic arguments through reification.
 */
package com.cymevo.retail.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> String.fromJson(): T {
    val gson = Gson()
    val listType = object: TypeToken<T>() { }.type
    return gson.fromJson(this, listType)
}
