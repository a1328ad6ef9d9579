/*
 * Models one order item read from JSON with Gson, including optional replacement suggestions and a
 * reason, and can be passed between Android components as a Parcelable.
 */
package com.cymevo.retail.model.firebase_models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The id is read from the JSON key "_id".
 */
@Parcelize
data class OrderItemResponse(
    @SerializedName("_id") var id: String = "",
    var replacementSuggestions: List<ReplacementOrderProduct>? = null,
    var item: ReplacementOrderProduct? = null,
    var reason: String? = null

) : Parcelable
