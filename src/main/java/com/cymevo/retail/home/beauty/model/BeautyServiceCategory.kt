/*
 * Describes a beauty service category with an id, a name and an optional localized name. It can be
 * read from JSON through Gson and passed through Android parcels. writeToParcel and CREATOR share
 * one field order: id, then name, then a 0 or 1 marker in front of the LocalizedString.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class BeautyServiceCategory(
        @SerializedName(value = ID, alternate = [ALT_ID]) override val id: Long,
        @LocalizedField(name = NAME) @SerializedName(NAME) val name: String,
        val nameLocalized: LocalizedString? = null
): Parcelable, Identifiable, Localizable {

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val ID = "_id"
        private const val ALT_ID = "id"
        private const val NAME = "name"

        @JvmField
        val CREATOR = object : Parcelable.Creator<BeautyServiceCategory> {
            override fun createFromParcel(parcel: Parcel): BeautyServiceCategory {
                // The name is read with !!, so a parcel that holds a null string at that position
                // throws.
                return BeautyServiceCategory(
                        parcel.readLong(),
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<BeautyServiceCategory?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        if (nameLocalized == null) out.writeInt(0)
        else {
            out.writeInt(1)
            nameLocalized.writeToParcel(out,flags)
        }
    }
}
