/*
 * Parcelable category with an id, an optional name and localized name, and a count that defaults
 * to -1 when not supplied. The parcel layout is id, name, a 0/1 flag for nameLocalized followed by
 * its data only when 1, then count, and createFromParcel reads it back in exactly that order.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class Categories(
    val categoryId: Int,
    @LocalizedField(name = "name")
    @SerializedName("name")
    val name: String?,
    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString?,
    val count: Int = -1
) : Parcelable, Localizable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(categoryId)
        out.writeString(name)
        // The flag tells the reader whether a LocalizedString follows; without it, a null value
        // would shift every later read, including count.
        if (nameLocalized == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            nameLocalized.writeToParcel(out, flags)
        }
        out.writeInt(count)
    }

    companion object CREATOR : Parcelable.Creator<Categories> {
        override fun createFromParcel(parcel: Parcel): Categories {
            return Categories(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Categories?> {
            return arrayOfNulls(size)
        }
    }
}
