/*
 * Reads one home-section assortment object by hand and picks which list type to decode its
 * assortmentStores into, based on assortmentChannel. It first pulls the id, channel, name and
 * localized name. It then parses the stores array with a fresh Gson into either
 * AvailableStoreResponse or BeautyAvailableLocationsNetworkDao items. Only one of stores and
 * venues is filled, and the other is null.
 */
package com.cymevo.retail.network.deserializer

import com.cymevo.retail.home.beauty.model.BeautyAvailableLocationsNetworkDao
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.home.HomeSectionItemNetworkDao
import com.cymevo.retail.model.response.AvailableStoreResponse
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

class HomeSectionDeserializer : JsonDeserializer<HomeSectionItemNetworkDao> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): HomeSectionItemNetworkDao {
        val jsonObject = json?.asJsonObject
        // asInt and asLong throw if the value is present but not numeric, for example if it is a
        // nested object.
        val assortmentId = jsonObject?.get("_id")?.asInt
        val assortmentChannel = jsonObject?.get("assortmentChannel")?.asLong
        val assortmentName = jsonObject?.get("name")?.asString
        // Gson returns null for a null element, so a missing nameLocalized gives a null
        // localizedString.
        val localizedString =
            Gson().fromJson(
                jsonObject?.get("nameLocalized"),
                LocalizedString::class.java
            )
        val assortmentStoresJson = jsonObject?.get("assortmentStores")

        // Channel 0 carries store locations; any other channel carries beauty locations
        return if (assortmentChannel == null || assortmentChannel != 0L) {
            // The anonymous TypeToken subclass keeps the List element type at runtime, which a
            // plain class literal would lose to erasure.
            val venueType = object : TypeToken<List<BeautyAvailableLocationsNetworkDao>>() {}.type
            val beautyAvailableLocations = Gson().fromJson<List<BeautyAvailableLocationsNetworkDao>>(assortmentStoresJson, venueType)

            // A missing _id, name or channel throws NullPointerException here. A null channel also
            // takes this branch and fails on its !!.
            HomeSectionItemNetworkDao(
                assortmentId!!,
                assortmentChannel!!,
                assortmentName!!,
                localizedString,
                stores = null,
                venues = beautyAvailableLocations
            )
        } else {
            val store = object : TypeToken<List<AvailableStoreResponse>>() {}.type
            val assortmentsLocation = Gson().fromJson<List<AvailableStoreResponse>>(assortmentStoresJson, store)

            // Here the channel is smart-cast to non-null 0, so a channel of 0 yields stores and
            // null venues.
            HomeSectionItemNetworkDao(
                assortmentId!!,
                assortmentChannel,
                assortmentName!!,
                localizedString,
                stores = assortmentsLocation,
                venues = null
            )
        }

    }
}
