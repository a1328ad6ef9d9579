/*
 * Wraps one required quantity, read from the Gson key quantity, that can be passed as a
 * Parcelable.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceFromAllCart (
    @SerializedName("quantity")
    val quantity: Int
):Parcelable
