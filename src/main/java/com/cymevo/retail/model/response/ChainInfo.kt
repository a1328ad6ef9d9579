/*
 * Holds a chain record whose JSON "_id" key fills id, and makes it Parcelable. writeToParcel and
 * createFromParcel must keep the same field order: the id flag and value, then the four strings.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChainInfo(
    @SerializedName(value = "_id")
    val id: Int?,
    val name: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val logoUrl: String?
) :
    Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 flag marks a null id, while id 5 is written as 1 then 5, so the reader knows whether
        // a second int follows.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(name)
        out.writeString(createdAt)
        out.writeString(updatedAt)
        out.writeString(logoUrl)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChainInfo> = object : Parcelable.Creator<ChainInfo> {
            override fun createFromParcel(parcel: Parcel): ChainInfo {

                // Reads the flag first and reads the id int only when the flag is non-zero,
                // mirroring writeToParcel.
                return ChainInfo(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ChainInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
