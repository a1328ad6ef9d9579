/*
 * Builds a Restaurant from JSON in two passes: timeSlots is read by hand into string maps, then a
 * fresh Gson parses the whole object into RestaurantNetworkDao, which is converted with those
 * maps.
 */
package com.cymevo.retail.home.restaurant.model

import java.lang.reflect.Type

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class RestaurantDeserializer : JsonDeserializer<Restaurant> {

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext
    ): Restaurant {
        val timeSlots = mutableListOf<HashMap<String, String>>()
        // An error partway, such as timeSlots not being an array, keeps the maps already added.
        try {
            element?.asJsonObject?.get("timeSlots")?.asJsonArray
                ?.map { timeSlot -> timeSlot.asJsonObject.entrySet() }
                ?.toList()
                ?.forEach { entry ->
                    val timeSlot = HashMap<String, String>()
                    // For example {"day":"Mon","hours":{"from":"9"},"tags":[]} gives day to Mon
                    // and hours to {"from":"9"}, with no tags key.
                    entry.forEach {
                        // Nested objects are kept as JSON text, arrays and nulls are skipped
                        when (it.value) {
                            is JsonObject -> timeSlot[it.key] = it.value.toString()
                            is JsonArray, is JsonNull -> Unit
                            else -> timeSlot[it.key] = it.value.asString
                        }
                    }
                    // Every slot object adds one map, even an empty one, so the list follows the
                    // array's order and length.
                    timeSlots.add(timeSlot)
                }
        } catch (e: Exception) {
            // Malformed time slots are ignored
        }
        val dao = Gson().fromJson(element?.asJsonObject, RestaurantNetworkDao::class.java)
        return dao.toRestaurant(timeSlots)
    }
}
