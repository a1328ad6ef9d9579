/*
 * Filter option that FilterView can list as a Filterable item, with name marked by LocalizedField
 * for Localizable handling. Its Parcel layout is name, a presence flag with optional
 * nameLocalized, then key and value.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.cymevo.retail.views.FilterView

data class BeautyFilterOptions(
    @field:LocalizedField(name = "name")
    val name: String,
    val nameLocalized: LocalizedString?,
    val key: String,
    val value: String,
) : Parcelable, FilterView.Filterable, Localizable {

    /**
     * Parses value as a decimal Int, so value must be an integer string such as "12", or toInt
     * throws NumberFormatException.
     */
    override val itemId: Int get() = value.toInt()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // 0 marks a null nameLocalized, and 1 is followed by its parcel data.
        if (nameLocalized == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            nameLocalized.writeToParcel(dest, flags)
        }
        dest.writeString(key)
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeautyFilterOptions> = object : Parcelable.Creator<BeautyFilterOptions> {
            override fun createFromParcel(parcel: Parcel) = BeautyFilterOptions(
                parcel.readString()!!,
                if (parcel.readInt() != 0){
                    LocalizedString.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<BeautyFilterOptions?> = arrayOfNulls(size)
        }
    }
}
