/*
 * Builds an OnlineShoppingDeliveryArea in two passes: a plain Gson parse into DeliveryAreaParse,
 * converted by toOnlineShoppingDeliveryArea, then a hand-built timeSlots list that overwrites the
 * first pass's value. Each timeslot becomes a flat map from field name to text.
 */
package com.cymevo.retail.network.deserializer

import com.cymevo.retail.model.response.DeliveryAreaParse
import com.cymevo.retail.model.response.OnlineShoppingDeliveryArea
import java.lang.reflect.Type
import java.util.HashMap
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class DeliveryAreaDeserializer : JsonDeserializer<OnlineShoppingDeliveryArea> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): OnlineShoppingDeliveryArea {
        // A fresh Gson carries no registered adapters, and this parse is outside the try, so its
        // exceptions propagate.
        val response = Gson()
            .fromJson(json?.asJsonObject, DeliveryAreaParse::class.java)
            .toOnlineShoppingDeliveryArea()

        try {
            val timeslots = mutableListOf<HashMap<String, String>>()
            // With no timeSlots key the chain yields null and an empty list is kept. toSet merges
            // timeslot objects with identical fields, in first-seen order.
            json?.asJsonObject
                ?.get("timeSlots")
                ?.asJsonArray
                ?.map { it.asJsonObject.entrySet() }
                ?.toSet()
                ?.forEach { entrySet ->
                    // Nested objects are kept as JSON text; arrays and nulls are skipped
                    timeslots.add(HashMap<String, String>().apply {
                        entrySet.forEach {
                            // asString turns numbers and booleans into text, for example 30 into
                            // "30".
                            when (it.value) {
                                is JsonObject -> put(it.key, it.value.toString())
                                is JsonArray, is JsonNull -> {}
                                else -> put(it.key, it.value.asString)
                            }
                        }
                    })
                }

            response.timeSlots = timeslots
        } catch (ignore: Exception) {
            // One non-object element, or a non-array timeSlots, empties the whole list.
            response.timeSlots = emptyList()
        }
        return response
    }
}
