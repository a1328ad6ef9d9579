/*
 * Holds a discounted price with its plain and localized labels, using Gson names for JSON and
 * Parcel for passing between components.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.LocalizedStringList

import com.google.gson.annotations.SerializedName

data class BeautyCustomPromos(
    @field:SerializedName("discountedPrice")
    val discountedPrice: Double,
    @field:SerializedName("labels")
    val labels: List<String>,
    @field:SerializedName("labelsLocalized")
    val labelsLocalized: LocalizedStringList
) : Parcelable {
    /**
     * Neither list carries a presence flag, so labels is asserted non-null on read and
     * labelsLocalized is read directly through its own CREATOR. writeToParcel must keep the order
     * double, string list, localized list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.createStringArrayList()!!,
        LocalizedStringList.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(discountedPrice)
        parcel.writeStringList(labels)
        labelsLocalized.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeautyCustomPromos> {
        override fun createFromParcel(parcel: Parcel): BeautyCustomPromos {
            return BeautyCustomPromos(parcel)
        }

        override fun newArray(size: Int): Array<BeautyCustomPromos?> {
            return arrayOfNulls(size)
        }
    }
}
