/*
 * Turns a Gson JSON string into a threeten ZonedDateTime through ZonedDateTime.parse's default ISO
 * form: date, time and offset, optionally followed by a bracketed zone id.
 */
package com.cymevo.retail.network.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeDeserializer : JsonDeserializer<ZonedDateTime> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ZonedDateTime {
        return ZonedDateTime.parse(json?.asString)
    }
}
