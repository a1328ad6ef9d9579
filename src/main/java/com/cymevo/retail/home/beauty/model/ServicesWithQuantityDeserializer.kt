package com.cymevo.retail.home.beauty.model

import java.lang.reflect.Type

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

class ServicesWithQuantityDeserializer : JsonDeserializer<ServicesWithQuantity> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ServicesWithQuantity {

        // A fresh Gson maps the JSON object onto BundlesFromCart when it holds a bundleId, else onto
        // ServicesFromCart (a service line's bundleId is null), and the context is not used.
        val isBundle = json?.asJsonObject?.get("bundleId")?.isJsonNull == false
        val service: ServicesFromCart? = if (isBundle) null else Gson().fromJson(
            json?.asJsonObject,
            ServicesFromCart::class.java
        )


        val bundle: BundlesFromCart? = if (!isBundle) null else Gson().fromJson(
            json?.asJsonObject,
            BundlesFromCart::class.java
        )


        // A missing quantity becomes 0. asJsonObject throws if the element is not a JSON object.
        val quantity: Int = json?.asJsonObject?.get("quantity")?.asInt ?: 0
        val cartItemId: String = json?.asJsonObject?.get("_id")?.asString ?: ""
        return ServicesWithQuantity(quantity, service, bundle, cartItemId)


    }
}
