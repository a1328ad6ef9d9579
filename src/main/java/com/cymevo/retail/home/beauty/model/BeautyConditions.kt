/*
 * Carries the conditions attached to a beauty offer code: whether it is generic, a minimum booking
 * value, a maximum discount and the allowed payment methods. Gson names are on every property, and
 * the class also supports Parcel. Reading mirrors writing field for field, and each nullable
 * primitive is guarded by its own presence int.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BeautyConditions(
    @field:SerializedName("code")
    val code: String,
    @field:SerializedName("generic")
    val generic: Boolean?,
    @field:SerializedName("minimumBookingValue")
    val minimumBookingValue: Double?,
    @field:SerializedName("maximumDiscountValue")
    val maximumDiscountValue: Double?,
    @field:SerializedName("paymentMethods")
    val paymentMethods: List<String>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else (parcel.readInt() != 0),
        if (parcel.readInt() == 0) {
            null
        } else parcel.readDouble(),
        if (parcel.readInt() == 0) {
            null
        } else parcel.readDouble(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        if (generic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (generic) 1 else 0)
        }
        if (minimumBookingValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minimumBookingValue)
        }
        if (maximumDiscountValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(maximumDiscountValue)
        }
        parcel.writeStringList(paymentMethods)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeautyConditions> {
        override fun createFromParcel(parcel: Parcel): BeautyConditions {
            return BeautyConditions(parcel)
        }

        override fun newArray(size: Int): Array<BeautyConditions?> {
            return arrayOfNulls(size)
        }
    }
}
