/*
 * Builds an AvailableStoreResponse in two passes: a plain Gson parse into
 * AvailableStoreResponseParse, converted by toAvailableStoreResponse, then a hand-built timeSlots
 * list that replaces whatever the first pass set. Each timeslot becomes a flat map from field name
 * to text.
 */
package com.cymevo.retail.network.deserializer

import com.cymevo.retail.model.AvailableStoreResponseParse
import com.cymevo.retail.model.response.AvailableStoreResponse
import java.lang.reflect.Type
import java.util.HashMap
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class AvailableStoreDeserializer : JsonDeserializer<AvailableStoreResponse> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): AvailableStoreResponse {
        // A new Gson has none of the app's registered adapters, and this parse sits outside the
        // try, so its errors reach the caller.
        val response = Gson()
            .fromJson(json?.asJsonObject, AvailableStoreResponseParse::class.java)
            .toAvailableStoreResponse()

        try {
            val timeslots = mutableListOf<HashMap<String, String>>()
            // A missing timeSlots key ends the chain at null and leaves an empty list. toSet
            // collapses timeslots whose fields are all equal and keeps first-seen order.
            json?.asJsonObject
                ?.get("timeSlots")
                ?.asJsonArray
                ?.map { it.asJsonObject.entrySet() }
                ?.toSet()
                ?.forEach { entrySet ->
                    // Nested objects are kept as JSON text; arrays and nulls are skipped
                    timeslots.add(HashMap<String, String>().apply {
                        entrySet.forEach {
                            // Primitives go through asString, so 9 becomes "9" and true becomes
                            // "true".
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
            // A timeSlots value that is not an array, or any element that is not an object,
            // discards every slot, not just the bad one.
            response.timeSlots = emptyList()
        }
        return response
    }
}
