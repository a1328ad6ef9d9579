/*
 * Holds an id, a name with an optional LocalizedString, a channel, four optional image URLs and an
 * optional Assortment list. Gson fills it from JSON under the SerializedName keys, and it crosses
 * Android components as a Parcel. Nullable nested objects travel behind a 0/1 flag, and the list
 * also carries a size, so the Parcel constructor can rebuild exactly what writeToParcel wrote.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class Verticals(
        @SerializedName("_id") val id: Int,
        @SerializedName("name") @field:LocalizedField(name = "name") val name: String,
        @SerializedName("nameLocalized") val nameLocalized: LocalizedString?,
        @SerializedName("channel") val channel: Int,
        @SerializedName("imageUrlEven") val evenImageUrl: String?,
        @SerializedName("imageUrlOdd") val oddImageUrl: String?,
        @SerializedName("imageUrlBlue") val imageUrlBlue: String?,
        @SerializedName("imageUrlWhite") val imageUrlWhite: String?,
        @SerializedName("assortments") val assortments: List<Assortment>?
) : Localizable, Parcelable {
    /**
     * Must mirror writeToParcel field by field; name is read with !!, so a parcel holding a null
     * string in that slot throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            // nullable values are preceded by a presence flag
            if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // The count follows the flag: for example flag 1, count 2, then two Assortment
                // records yields a two-element list.
                val size = parcel.readInt()
                // The list is presized to the count and filled in reading order, so assortments
                // keep the order in which they were written.
                ArrayList<Assortment>(size).apply {
                    repeat(size) {
                        add(Assortment.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // Same flag-then-object layout the constructor expects for nameLocalized.
        if (nameLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nameLocalized.writeToParcel(parcel, flags)
        }
        parcel.writeInt(channel)
        parcel.writeString(evenImageUrl)
        parcel.writeString(oddImageUrl)
        parcel.writeString(imageUrlBlue)
        parcel.writeString(imageUrlWhite)
        // An empty list is written as flag 1 and count 0, so it comes back empty rather than null.
        if (assortments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(assortments.size)
            for (assortment in assortments) {
                assortment.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Verticals> {
        override fun createFromParcel(parcel: Parcel): Verticals {
            return Verticals(parcel)
        }

        override fun newArray(size: Int): Array<Verticals?> {
            return arrayOfNulls(size)
        }
    }
}
