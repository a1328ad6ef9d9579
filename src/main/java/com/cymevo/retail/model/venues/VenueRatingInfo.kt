/*
 * Carries a venue's average rating and rating count, which Gson fills from the annotated JSON
 * names and Android passes between components as a Parcelable.
 */
package com.cymevo.retail.model.venues

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VenueRatingInfo(

    @field:SerializedName("averageRating")
    val avgRating: Float,

    @field:SerializedName("ratingCount")
    val ratingCount: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VenueRatingInfo> = object : Parcelable.Creator<VenueRatingInfo> {
            // Reads a float and then a long, in the order writeToParcel writes them, and any
            // change on one side must be made on the other.
            override fun createFromParcel(`in`: Parcel): VenueRatingInfo {
                return VenueRatingInfo(`in`.readFloat(), `in`.readLong())
            }

            override fun newArray(size: Int): Array<VenueRatingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Always returns 0, since only plain numbers are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeFloat(avgRating)
            writeLong(ratingCount)
        }
    }
}
