/*
 * Holds a channel id and name, with the JSON "_id" key mapped to id, and makes it Parcelable by
 * writing the id and then the name. The companion also defines Long channel id constants.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChannelInfo(
    @SerializedName("_id")
    val id: Int,
    val name: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChannelInfo> = object : Parcelable.Creator<ChannelInfo> {
            override fun createFromParcel(parcel: Parcel): ChannelInfo {

                // writeToParcel always writes the non-null name, so the string read back is
                // asserted non-null to fit the declared type.
                return ChannelInfo(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ChannelInfo?> {
                return arrayOfNulls(size)
            }
        }

        const val GROCERY_CHANNEL_ID = 0L
        const val IN_SALON_CHANNEL_ID = 1L
        const val RESTAURANT_CHANNEL_ID = 2L
        const val AT_HOME_CHANNEL_ID = 3L
        const val PCR_CHANNEL_ID = 4L
        const val CLEANING_SERVICE = 5L
    }
}
