package com.cymevo.retail.network.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Writes HH:mm, e.g. "09:30". Reading takes the hour with one or two digits ("9:30" or "09:30"),
 * the form the backend's working hours use.
 */
class LocalTimeSerializer : JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {
    companion object {
        private val writeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        private val readFormatter = DateTimeFormatter.ofPattern("H:mm")
    }

    override fun serialize(src: LocalTime?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null time is written as an empty string, like the other date adapters.
        return JsonPrimitive(src?.format(writeFormatter) ?: "")
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocalTime {
        return LocalTime.parse(json?.asString, readFormatter)
    }
}
