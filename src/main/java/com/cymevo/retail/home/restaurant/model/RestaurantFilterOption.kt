/*
 * Holds one filter choice that FilterView can show as a Filterable item and that can travel
 * between Android components in a Parcel. writeToParcel writes the fields and CREATOR reads them
 * back in the same order: name, a presence flag, the optional localized name, key, then value.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.cymevo.retail.views.FilterView

data class RestaurantFilterOption(
    @field:LocalizedField(name = "name")
    val name: String,
    val nameLocalized: LocalizedString?,

    val key: String,
    val value: Int
) : Parcelable, FilterView.Filterable, Localizable {

    /**
     * The numeric value doubles as the item id, so two options with equal values report the same
     * id.
     */
    override val itemId: Int
        get() = value

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantFilterOption> =
            object : Parcelable.Creator<RestaurantFilterOption> {
                // Reads must mirror writeToParcel exactly, since a Parcel has no field names.
                override fun createFromParcel(parcel: Parcel) =
                    RestaurantFilterOption(
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(
                            parcel
                        ),
                        parcel.readString()!!,
                        parcel.readInt()
                    )

                override fun newArray(size: Int) = arrayOfNulls<RestaurantFilterOption>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        // The 0/1 flag tells createFromParcel whether a localized name follows; a flag of 0 means
        // nothing follows and null is restored.
        if (this.nameLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.nameLocalized.writeToParcel(out, flags)
        }

        out.writeString(this.key)
        out.writeInt(this.value)
    }
}
