/*
 * Holds a discount rule (a code, a discount type and a discount value) that Gson maps from JSON
 * and that can be passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must write and read the same three strings in the same order.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.utils.Localizable
import com.google.gson.annotations.SerializedName

data class Conditions(

    @SerializedName("code")
    val code: String,
    @SerializedName("discountType")
    val discountType: DiscountType,
    @SerializedName("discountAmount")
    val discountValue: String) : Parcelable, Localizable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        // The enum is written by its constant name, so DiscountType.valueOf in createFromParcel
        // can rebuild it.
        dest.writeString(discountType.name)
        dest.writeString(discountValue)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Conditions> = object : Parcelable.Creator<Conditions> {

            override fun createFromParcel(source: Parcel): Conditions {
                return Conditions(
                    source.readString()!!,
                    DiscountType.valueOf(source.readString()!!),
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Conditions?> = arrayOfNulls(size)
        }
    }
}
