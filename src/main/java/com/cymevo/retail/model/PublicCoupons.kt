/*
 * Parcelable coupon deserialised by Gson, mapping JSON key _id to id alongside conditions and
 * name.
 */
package com.cymevo.retail.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublicCoupons(
    @SerializedName("_id") var id: String,
    @SerializedName("conditions") var conditions: Conditions,
    @SerializedName("name") var name: String
) : Parcelable
