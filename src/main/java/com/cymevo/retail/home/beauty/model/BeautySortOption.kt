/*
 * Represents one sort choice (field and order) that a FilterView can show and that can travel
 * through a Parcel. All fields are non-null, so writeToParcel writes them without presence flags,
 * and createFromParcel reads them back in the same sequence.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.cymevo.retail.views.FilterView

data class BeautySortOption(
    val id: String,
    @LocalizedField(name = "name")
    val name: String,
    val nameLocalized: LocalizedString,
    val sortBy: String,
    val sortOrder: Int
) : Parcelable, Localizable, FilterView.Filterable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // The localized name is written inline by its own writeToParcel and is read back by
        // LocalizedString.CREATOR at the same position.
        nameLocalized.writeToParcel(out, flags)
        out.writeString(sortBy)
        out.writeInt(sortOrder)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns 0 for every instance, so itemId never tells two options apart.
     */
    override val itemId: Int get() {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeautySortOption> {
        override fun createFromParcel(parcel: Parcel): BeautySortOption {
            return BeautySortOption(
                parcel.readString()!!,
                parcel.readString()!!,
                LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BeautySortOption?> {
            return arrayOfNulls(size)
        }
    }
}
