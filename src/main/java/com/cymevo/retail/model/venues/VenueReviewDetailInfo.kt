/*
 * Carries a venue's full review summary: the average rating and count, five per-category scores
 * and five shares labelled terrible, perfect, great, okay and bad. Gson fills the fields from the
 * annotated JSON names. The overriding properties implement RatingInfo, RatingDetails and
 * RatingBreakUp, so one object can be handed to code that expects any of those types. To move
 * between Android components it writes itself into a Parcel and is rebuilt by CREATOR, and the two
 * must read and write fields in exactly the same order.
 */
package com.cymevo.retail.model.venues

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VenueReviewDetailInfo(

        @field:SerializedName("averageRating")
        override val avgRating: Float,

        @field:SerializedName("ratingCount")
        val ratingCount: Int,

        @field:SerializedName("safetyMeasures")
        override val safetyRating: Float,

        @field:SerializedName("cleanlinessRating")
        override val cleanRating: Float,

        @field:SerializedName("staffBehaviourRating")
        override val staffRating: Float,

        @field:SerializedName("levelOfExpertise")
        override val experienceRating: Float,

        @field:SerializedName("valueForMoney")
        override val moneyRating: Float,

        @field:SerializedName("terrible")
        override val terriblePercentage: Float,

        @field:SerializedName("perfect")
        override val perfectPercentage: Float,

        @field:SerializedName("great")
        override val greatPercentage: Float,

        @field:SerializedName("okay")
        override val okayPercentage: Float,

        @field:SerializedName("bad")
        override val badPercentage: Float

) : RatingInfo, RatingDetails, RatingBreakUp, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VenueReviewDetailInfo> = object : Parcelable.Creator<VenueReviewDetailInfo> {
            override fun createFromParcel(`in`: Parcel): VenueReviewDetailInfo {
                // Reads a float, an int and then ten floats, passed by position. A read goes to
                // the wrong property if this order drifts from the constructor's parameter order
                // or from writeToParcel, for example if great and perfect were swapped.
                return VenueReviewDetailInfo(`in`.readFloat(), `in`.readInt(), `in`.readFloat(),
                        `in`.readFloat(), `in`.readFloat(), `in`.readFloat(), `in`.readFloat(),
                        `in`.readFloat(), `in`.readFloat(), `in`.readFloat(), `in`.readFloat(),
                        `in`.readFloat())
            }

            override fun newArray(size: Int): Array<VenueReviewDetailInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order, so CREATOR can rebuild the object by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeFloat(avgRating)
            // Here ratingCount is an Int, unlike the Long in VenueRatingInfo, so it goes through
            // writeInt and readInt.
            writeInt(ratingCount)
            writeFloat(safetyRating)
            writeFloat(cleanRating)
            writeFloat(staffRating)
            writeFloat(experienceRating)
            writeFloat(moneyRating)
            writeFloat(terriblePercentage)
            writeFloat(perfectPercentage)
            writeFloat(greatPercentage)
            writeFloat(okayPercentage)
            writeFloat(badPercentage)
        }
    }
}
