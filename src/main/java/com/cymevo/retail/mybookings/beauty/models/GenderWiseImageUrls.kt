/*
 * Pairs two optional image URLs, one for men and one for women, taken from the "men" and "women"
 * JSON keys and passed between Android components as a Parcelable.
 */
package com.cymevo.retail.mybookings.beauty.models

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.utils.Localizable
import com.google.gson.annotations.SerializedName

data class GenderWiseImageUrls(
    @SerializedName("men")
    var men: String?,
    @SerializedName("women")
    var women: String?
): Parcelable, Localizable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(men)
        parcel.writeString(women)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GenderWiseImageUrls> {
        override fun createFromParcel(parcel: Parcel): GenderWiseImageUrls {
            // The reads follow the same men-then-women order as writeToParcel, and both fields are
            // nullable, so a null written for either comes back as null.
            return GenderWiseImageUrls(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GenderWiseImageUrls?> {
            return arrayOfNulls(size)
        }
    }
}
