/*
 * Builds a DishWithQuantity from one cart item JSON object. The whole object is parsed as a
 * DishesNetworkDao and mapped to a dish, while quantity, _id and choiceSections are read
 * separately.
 */
package com.cymevo.retail.home.restaurant.model

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class DishWithQuantityDeserializer : JsonDeserializer<DishWithQuantity> {

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): DishWithQuantity {
        val gson = Gson()
        val dish = gson.fromJson(json?.asJsonObject, DishesNetworkDao::class.java).toDishes()
        val quantity = json?.asJsonObject?.get("quantity")?.asInt ?: 0
        val cartItemId = json?.asJsonObject?.get("_id")?.asString ?: ""
        val choiceSection = json?.asJsonObject?.get("choiceSections")
        // The TypeToken keeps the list's element type, so Gson creates
        // CustomizationNetworkResponse items; a missing choiceSections gives an empty list.
        val choicesType = object : TypeToken<List<CustomizationNetworkResponse>>() {}.type
        val choices: List<CustomizationNetworkResponse> = Gson().fromJson(choiceSection, choicesType) ?: emptyList()
        val mappedChoices = choices.toChoices()
        return DishWithQuantity(quantity, dish, mappedChoices, cartItemId)
    }
}
