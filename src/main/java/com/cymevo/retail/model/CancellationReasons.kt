/*
 * Holds one cancellation reason, with its id, text, an optional localized text and a selection
 * flag, and sends it across Android Parcels. writeToParcel and CREATOR.createFromParcel must keep
 * the same order: id, reason, a presence int with any LocalizedString after it, then isSelected.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class CancellationReasons(
    @SerializedName("_id")
    var _id: String,

    @field:LocalizedField(name = "reason")
    var reason: String,

    var reasonLocalized: LocalizedString? = null,
    var isSelected: Boolean = false
) :
    Parcelable, Localizable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_id)
        out.writeString(reason)
        // Presence flag followed by the inline LocalizedString
        val localized = reasonLocalized
        if (localized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            localized.writeToParcel(out, flags)
        }
        // The Boolean goes out as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CancellationReasons> {
        /**
         * Reads in write order; the two strings are forced non-null, so a parcel holding a null id
         * or reason throws here.
         */
        override fun createFromParcel(parcel: Parcel): CancellationReasons {
            return CancellationReasons(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CancellationReasons?> {
            return arrayOfNulls(size)
        }
    }
}
