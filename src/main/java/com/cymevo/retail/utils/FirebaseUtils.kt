/*
 * Turns Firebase Realtime Database snapshots into app models. Keyed child maps become lists by
 * passing their values through a Gson JSON tree. Rating snapshots are read by casting the first
 * child's nested maps by hand. The functions share no state and can be called in any order.
 */
package com.cymevo.retail.utils

import com.cymevo.retail.model.BeautyRatingFirebase
import com.cymevo.retail.model.RestaurantRatingFirebase
import com.cymevo.retail.model.TitleInfo
import com.cymevo.retail.model.firebase_models.ReplacementOrderResponse
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.GenericTypeIndicator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object FirebaseUtils {

    /**
     * Reads the node as a key-to-value map, drops the keys and parses the values as a JSON array
     * into T, so T should be a list type; a missing node yields a JSON null tree instead. The
     * element order follows the map's iteration order.
     */
    inline fun <reified T> DataSnapshot.getListValues(): T {
        val t = object : GenericTypeIndicator<Map<String?, Any?>?>() {}
        val map = getValue(t)

        val gson = Gson()
        val jsonMap = gson.toJsonTree(map)

        val jsonObject = if (jsonMap.isJsonNull) jsonMap else gson.toJsonTree(map?.values)
        val listType =
            object : TypeToken<T>() {}.type
        return gson.fromJson(jsonObject, listType)
    }

    fun DataSnapshot.parseBookingRatingResponse(): BeautyRatingFirebase? {
        return if (this.exists()) {
            val children = this.children
            // Only the first child is read. It must be a map holding a numeric bookingId and a
            // location map whose nameLocalized is also a map, or a cast throws.
            val item = children.first().value as HashMap<*,*>

            val bookingId = item.get("bookingId")
            val provider = item.get("location")
            val providerName = (provider as HashMap<*, *>).get("name")
            // Only the "ar" entry of nameLocalized is used; if it is absent, the localized name is
            // null.
            val providerNameKu = (provider.get("nameLocalized") as HashMap<*,*>).get("ar")

             BeautyRatingFirebase(
                (bookingId as Long),
                 TitleInfo(name = providerName as String,
                 nameLocalized = providerNameKu as String?)
            )
        } else {
            return null
        }
    }
        fun DataSnapshot.parseRatingResponse(): RestaurantRatingFirebase? {

        return if (this.exists()) {
            val children = this.children
            // Uses the same shape rules as the booking parser, with orderId and restaurant in
            // place of bookingId and location.
            val item = children.first().value as HashMap<*,*>

            val orderId = item.get("orderId")
            val restaurant = item.get("restaurant")
            val restaurantName = (restaurant as HashMap<*, *>).get("name")
            val restaurantNameKu = (restaurant.get("nameLocalized") as HashMap<*,*>).get("ar")

            return RestaurantRatingFirebase(
                (orderId as Long),
                TitleInfo(name = restaurantName as String,
                nameLocalized = restaurantNameKu as String?)
            )
        } else {
            return null
        }
    }

    /**
     * Takes the same steps as getListValues, fixed to ReplacementOrderResponse. On a missing node
     * the map is null, so the tree is JSON null.
     */
    fun DataSnapshot.parseReplacementOrderResponse(): List<ReplacementOrderResponse>? {
        val t = object : GenericTypeIndicator<Map<String?, Any?>?>() {}
        val map = this.getValue(t)

        val gson = Gson()

        val jsonObject = gson.toJsonTree(map?.values)
        val listType =
            object : TypeToken<List<ReplacementOrderResponse>>() {}.type
        return gson.fromJson(jsonObject, listType)
    }
}
