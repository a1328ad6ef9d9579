/*
 * Gson deserializer that builds a PreOrderSummary. It first flattens each object in the timeSlots
 * array into a string-to-string map. It then parses the whole object into
 * PreOrderSummaryNetWorkDto with a fresh Gson and passes the collected maps to toPreOrderSummary
 * to produce the result.
 */
package com.cymevo.retail.home.restaurant.model

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.lang.reflect.Type

class RestaurantPreOrderSummaryDeserializer :JsonDeserializer<PreOrderSummary> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PreOrderSummary {
        val timeSlots = mutableListOf<HashMap<String, String>>()
        try {
            // map converts every array element before forEach runs, so a single non-object element
            // throws before any slot is added, and timeSlots stays empty.
            json?.asJsonObject?.get("timeSlots")?.asJsonArray?.map {
                it.asJsonObject.entrySet()
            }?.let { it.toList() }?.forEach { entry ->
                val map = hashMapOf<String, String>()

                // Nested objects are kept as JSON text and primitives as strings, so
                // {"from":"10:00","x":{"a":1}} gives from=10:00 and x={"a":1}.
                entry.forEach {
                    when (it.value) {
                        is JsonObject -> {
                            map[it.key] = it.value.toString()
                        }
                        is JsonArray,
                        is JsonNull -> {
                            // Arrays and nulls are skipped.
                        }
                        else -> {
                            map[it.key] = it.value.asString
                        }
                    }
                }

                timeSlots.add(map)
            }

        }catch (e: Exception){
            // Malformed time slots keep whatever was parsed before the failure.
        }

        val dto = Gson().fromJson(json?.asJsonObject, PreOrderSummaryNetWorkDto::class.java)
        return dto.toPreOrderSummary(timeSlots)
    }


}
