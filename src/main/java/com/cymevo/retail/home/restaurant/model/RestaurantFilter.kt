/*
 * Holds one restaurant filter definition and lets it travel between Android components as a
 * Parcel. The secondary constructor reads fields back in the same order writeToParcel writes them,
 * and the CREATOR companion hands each parcel to that constructor. Each nullable option is
 * preceded by an int flag, 0 for absent and 1 for present, and the option list is preceded by its
 * size.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

/**
 * The option list and the two limit options are var, so callers can replace them after
 * construction, while the two select options stay fixed.
 */
data class RestaurantFilter(
    val id: String,
    @LocalizedField(name = "name")
    val name: String,
    val nameLocalized: LocalizedString?,
    val multiSelect: Boolean,
    val key: String,
    var options: List<RestaurantFilterOption>,
    var minLimitOption: RestaurantFilterOption?,
    var maxLimitOption: RestaurantFilterOption?,
    val minSelectOption: RestaurantFilterOption?,
    val maxSelectOption: RestaurantFilterOption?,
    val isRangeFilter: Boolean,
    val isSearchable: Boolean
) : Parcelable, Localizable {
    /**
     * Each read must match writeToParcel field by field, because reading one value out of order
     * shifts every later read. For example, a stored size of 2 makes MutableList call
     * createFromParcel twice before the min limit flag is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString()!!,
        MutableList(parcel.readInt()) { RestaurantFilterOption.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else RestaurantFilterOption.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else RestaurantFilterOption.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else RestaurantFilterOption.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else RestaurantFilterOption.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0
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
        parcel.writeInt(if (multiSelect) 1 else 0)
        parcel.writeString(key)
        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, flags) }
        if (minLimitOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast after its null check;
            // the same holds for maxLimitOption below.
            minLimitOption!!.writeToParcel(parcel, flags)
        }
        if (maxLimitOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            maxLimitOption!!.writeToParcel(parcel, flags)
        }
        if (minSelectOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            minSelectOption.writeToParcel(parcel, flags)
        }
        if (maxSelectOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            maxSelectOption.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isRangeFilter) 1 else 0)
        parcel.writeInt(if (isSearchable) 1 else 0)
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RestaurantFilter> {
        override fun createFromParcel(parcel: Parcel): RestaurantFilter {
            return RestaurantFilter(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantFilter?> {
            return arrayOfNulls(size)
        }
    }
}
