/*
 * Converts threeten LocalDate values to and from Gson JSON strings in year-month-day form. One
 * shared formatter writes the text, a null date becomes an empty string, and reading uses
 * LocalDate.parse's default ISO format.
 */
package com.cymevo.retail.network.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateSerializerDeserializer : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
    companion object {
        private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }

    override fun serialize(src: LocalDate?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src?.format(formatter) ?: "")
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocalDate {
        // Expects the hyphen-joined form that serialize writes; text in any other form makes
        // LocalDate.parse throw instead of returning.
        return LocalDate.parse(json?.asString)
    }
}
