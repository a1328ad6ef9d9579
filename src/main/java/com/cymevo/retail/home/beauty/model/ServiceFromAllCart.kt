package com.cymevo.retail.home.beauty.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName
import kotlinx.parcelize.Parcelize

/**
 * quantity has no default and cannot be null, unlike the other models.
 */
@Parcelize
data class ServiceFromAllCart (
    @JsonName("quantity")
    val quantity: Int
):Parcelable
