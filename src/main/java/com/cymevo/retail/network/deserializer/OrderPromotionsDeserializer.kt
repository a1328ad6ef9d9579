/*
 * Hand-parses an order-promotion JSON object into OrderPromotions. It reads the totals as doubles,
 * gives totalWithCoupon a fallback, and turns the mixed appliedItems array into
 * OrderPromotionDetails entries. The grand total, basket total, discount total and coupon total
 * all come from separate top-level keys.
 */
package com.cymevo.retail.network.deserializer

import com.cymevo.retail.model.OrderPromotionDetails
import com.cymevo.retail.model.OrderPromotions
import java.lang.reflect.Type
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

class OrderPromotionsDeserializer : JsonDeserializer<OrderPromotions> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): OrderPromotions {
        val jsonObject = json?.asJsonObject
        val appliedItems = jsonObject?.get("appliedItems")?.asJsonArray
        // asDouble throws on a present JSON null, so these totals are null only when the key is
        // absent.
        val basketTotal = jsonObject?.get("basketTotal")?.asDouble
        val totalWithAllDiscounts = jsonObject?.get("totalWithAllDiscounts")?.asDouble
        // A missing key and an explicit null both fall back. With {"totalWithAllDiscounts": 40.0,
        // "totalWithCoupon": null} the result is 40.0.
        val totalWithCoupon = jsonObject?.get("totalWithCoupon")?.let {
            if (it.isJsonNull) {
                return@let totalWithAllDiscounts
            } else {
                return@let it.asDouble
            }
        } ?: totalWithAllDiscounts
        val grandTotal = jsonObject?.get("grandTotal")?.asDouble

        // Primitive entries only carry a text value; objects are parsed in full
        val completedAppliedItems = mutableListOf<OrderPromotionDetails>()
        // A primitive item is kept only when it is text, so numbers and booleans are skipped.
        appliedItems?.forEach {
            if (it.isJsonPrimitive) {
                if (it.asJsonPrimitive.isString) {
                    completedAppliedItems.add(OrderPromotionDetails(it.asString))
                }
            } else {
                // Any non-primitive element, including a JSON null, goes to Gson, which may give
                // null for a null element.
                completedAppliedItems.add(Gson().fromJson(it, OrderPromotionDetails::class.java))
            }
        }

        // The list is passed even when appliedItems is missing, in which case it is empty.
        return OrderPromotions(grandTotal, basketTotal, totalWithAllDiscounts, totalWithCoupon, appliedItems = completedAppliedItems)
    }
}
