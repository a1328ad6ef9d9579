/*
 * Holds a product filter (sort choice, discount-only flag, optional price sort order, tag and
 * brand id lists) and passes it between Android components as a Parcel. The Parcel constructor
 * reads the values in exactly the order writeToParcel writes them: the sort name, the discount
 * flag, a presence flag with an optional price order, and then each list as a count followed by
 * its ids. A change to one side without the other misreads every later value.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.enums.SortBy

data class SavedFilter(
    var sortedBy: SortBy = SortBy.DEFAULT,
    var onlyDiscounts: Boolean = false,
    var sortOrderByPrice: Int? = null,
    var tagsFilter: MutableList<Int> = mutableListOf(),
    var brandFilter: MutableList<Int> = mutableListOf()
) : Parcelable {

    /**
     * sortedBy is restored by SortBy.valueOf on the written constant name, so renaming a SortBy
     * constant makes parcels written under the old name fail with an exception.
     */
    constructor(parcel: Parcel) : this(
        SortBy.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        mutableListOf<Int>().apply {
            // The count comes from the size written in writeToParcel, so a count of 0 gives an
            // empty list.
            val size = parcel.readInt()
            for (i in 0 until size)
                add(parcel.readInt())
        },
        mutableListOf<Int>().apply {
            val size = parcel.readInt()
            for (i in 0 until size)
                add(parcel.readInt())
        })


    /**
     * sortOrderByPrice is not checked, so a filter whose only setting is a price order still
     * counts as empty.
     */
    fun isEmpty(): Boolean {
        return (this.sortedBy == SortBy.DEFAULT) && (this.tagsFilter.isEmpty()) && (this.brandFilter.isEmpty()) && !(this.onlyDiscounts)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sortedBy.name)
        out.writeInt(if (onlyDiscounts) 1 else 0)
        // A flag of 0 marks a missing price order; otherwise the flag 1 is followed by the value
        val sortOrder = sortOrderByPrice
        if (sortOrder == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sortOrder)
        }
        out.writeInt(tagsFilter.size)
        tagsFilter.forEach {
            out.writeInt(it)
        }
        out.writeInt(brandFilter.size)
        brandFilter.forEach {
            out.writeInt(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedFilter> = object : Parcelable.Creator<SavedFilter> {
            override fun createFromParcel(parcel: Parcel): SavedFilter {
                return SavedFilter(parcel)
            }

            override fun newArray(size: Int): Array<SavedFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
