/*
 * Holds three image URLs, one for each of the men, women and men_women JSON keys. Each URL may be
 * null.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageUrls(
    @SerializedName("men")
    val men: String?,
    @SerializedName("women")
    val women: String?,
    @SerializedName("men_women")
    val men_women: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ImageUrls> {
        override fun createFromParcel(parcel: Parcel): ImageUrls {
            return ImageUrls(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImageUrls?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order men, women, men_women must match the three positional readString calls in
     * createFromParcel. Null strings survive the round trip as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(men)
        dest.writeString(women)
        dest.writeString(men_women)
    }

    override fun describeContents(): Int {
        return 0
    }
}
