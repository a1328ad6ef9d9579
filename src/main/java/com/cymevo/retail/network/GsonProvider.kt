/*
 * Builds one shared Gson instance on first use, with custom adapters for three ThreeTen date-time
 * types, and returns that same instance to every caller.
 */
package com.cymevo.retail.network

import com.cymevo.retail.network.serializer.LocalDateSerializerDeserializer
import com.cymevo.retail.network.serializer.LocalTimeSerializer
import com.cymevo.retail.network.serializer.ZonedDateTimeDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

object GsonProvider {
    /**
     * by lazy uses synchronized initialization by default, so concurrent first calls still create
     * just one Gson.
     */
    private val gson: Gson by lazy {
        GsonBuilder().registerTypeAdapter(
            LocalTime::class.java,
            LocalTimeSerializer()
        ).registerTypeAdapter(
            ZonedDateTime::class.java,
            ZonedDateTimeDeserializer()
        ).registerTypeAdapter(
            LocalDate::class.java,
            LocalDateSerializerDeserializer()
        ).create()
    }

    fun get(): Gson {
        return gson
    }
}
