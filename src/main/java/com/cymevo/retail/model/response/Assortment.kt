/*
 * Holds one assortment parsed from JSON: an id, a name with an optional localized form, a channel
 * id and an image URL. It is passed between Android components as a Parcelable, so writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order. The nullable
 * localized name is written behind an int presence flag.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class Assortment(
        @SerializedName("_id") val id: Int,
        @field:LocalizedField(name = "name")
        val name: String,
        @SerializedName("nameLocalized")
        val nameLocalized: LocalizedString?,
        @SerializedName("channel") val channelId: Long,
        @SerializedName("imageUrl") val imageUrl: String) : Parcelable, Localizable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // A flag of 1 means a LocalizedString follows. createFromParcel checks this flag before it
        // reads one, so a null writes nothing more and the stream stays aligned.
        parcel.writeInt(if (nameLocalized == null) 0 else 1)
        nameLocalized?.writeToParcel(parcel, flags)
        parcel.writeLong(channelId)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Assortment> {
        override fun createFromParcel(parcel: Parcel): Assortment {
            return Assortment(
                    parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) LocalizedString.CREATOR.createFromParcel(parcel) else null,
                    parcel.readLong(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Assortment?> {
            return arrayOfNulls(size)
        }
    }
}
