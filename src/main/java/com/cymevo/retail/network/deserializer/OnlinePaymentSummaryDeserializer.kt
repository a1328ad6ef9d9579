package com.cymevo.retail.network.deserializer

import com.cymevo.retail.model.response.OnlinePaymentSummary
import com.cymevo.retail.model.response.OnlinePaymentSummaryParse
import java.lang.reflect.Type
import java.util.HashMap
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Parses through the parse model, then rebuilds timeSlots as flat string maps.
 */
class OnlinePaymentSummaryDeserializer : JsonDeserializer<OnlinePaymentSummary> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): OnlinePaymentSummary {
        val response = Gson()
            .fromJson(json?.asJsonObject, OnlinePaymentSummaryParse::class.java)
            .toOnlinePaymentSummary()

        // Slots are assigned only after all parse, so one bad slot empties the list instead of
        // leaving part of it.
        try {
            val timeslots = mutableListOf<HashMap<String, String>>()
            // A missing timeSlots key yields an empty list; toSet merges slots identical in every
            // key and value.
            json?.asJsonObject
                ?.get("timeSlots")
                ?.asJsonArray
                ?.map { it.asJsonObject.entrySet() }
                ?.toSet()
                ?.forEach { entrySet ->
                    // Nested objects are kept as JSON text; arrays and nulls are skipped
                    timeslots.add(HashMap<String, String>().apply {
                        entrySet.forEach {
                            // Primitive values, numbers and booleans included, are kept as text.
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
            response.timeSlots = emptyList()
        }
        return response
    }
}
