/*
 * Holds a staff member read from JSON by Gson, with the id taken from "_id", and passes it between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: id, name, nameLocalized, imageUrl, allServices, isSelected. Each
 * nullable non-string field is preceded by an int presence flag, 0 for null and 1 for a value.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

import com.google.gson.annotations.SerializedName

data class BeautyStaff(
    @SerializedName("_id") val id: String,
    @LocalizedField(name = "name") val name: String,
    val nameLocalized: LocalizedString?,
    val imageUrl: String?,
    val allServices: Boolean?,
    val isSelected: Boolean? = false
) : Localizable, Parcelable {

    /**
     * The write order here must match createFromParcel exactly. A field added in one place but not
     * the other shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        if (nameLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nameLocalized.writeToParcel(parcel, flags)
        }
        parcel.writeString(imageUrl)
        if (allServices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A non-null Boolean takes two ints, the flag and then the value. For example,
            // allServices = false writes 1, 0, while null writes only 0.
            parcel.writeInt(if (allServices) 1 else 0)
        }

        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Shared instance with allServices false and isSelected left at its default of false.
         * Because this is a data class, it compares equal to any staff built with the same field
         * values.
         */
        val ANYONE = BeautyStaff("", "", null, "", false)
        @JvmField
        val CREATOR = object : Parcelable.Creator<BeautyStaff> {
            // id and name are read with !!, so a parcel holding null in either position throws
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel): BeautyStaff {
                // Nullable values are preceded by a presence flag
                return BeautyStaff(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { if (it == 0) null else LocalizedString.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
                )
            }

            override fun newArray(size: Int): Array<BeautyStaff?> {
                return arrayOfNulls(size)
            }
        }
    }
}
