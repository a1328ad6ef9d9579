package com.cymevo.retail.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so instances can be passed between Android components in a Bundle.
 */
@Parcelize
data class PublicCoupons(
    @c_2("_id") var id: String,
    @c_2("conditions") var conditions: Conditions,
    @c_2("name") var name: String
) : Parcelable
