/*
 * Describes one beauty filter with an id, a display name, an optional localized name, a single- or
 * multi-select flag and its list of options, and implements Parcelable and Localizable. The name
 * property carries a LocalizedField annotation with the name "name". The secondary constructor and
 * writeToParcel share one parcel layout.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

data class BeautyFilter(
    val id: String,
    @field:LocalizedField(name = "name")
    val name: String,
    val nameLocalized: LocalizedString?,
    val multiSelect: Boolean,
    val options: List<BeautyFilterOptions>
) : Parcelable, Localizable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else LocalizedString.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt().let { options ->
            val list = mutableListOf<BeautyFilterOptions>()
            for (i in 0 until options) {
                list.add(BeautyFilterOptions.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        if (nameLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nameLocalized.writeToParcel(parcel, flags)
        }
        // multiSelect is stored as 1 or 0 and is read back as true for any nonzero int.
        parcel.writeInt(if (multiSelect) 1 else 0)
        parcel.writeInt(options.size)
        for (option: BeautyFilterOptions in options) {
            option.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeautyFilter> {
        override fun createFromParcel(parcel: Parcel): BeautyFilter {
            return BeautyFilter(parcel)
        }

        override fun newArray(size: Int): Array<BeautyFilter?> {
            return arrayOfNulls(size)
        }
    }
}
