/*
 * Carries sort options, filters, location ids and an optional visitAgain list through a Parcel.
 * writeToParcel writes each list as a count followed by its items, with a leading presence flag
 * only for the nullable visitAgain. CREATOR reads the same fields back in the same order.
 */
package com.cymevo.retail.home.beauty.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class BeautyFilterAndVisitAgain(
    val visitAgain: List<BeautyAvailableLocations>?,
    val sortOptions: List<BeautySortOption>,
    val filters: List<BeautyFilter>,
    val availableLocationIds: List<Int>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag: 0 means null, and 1 is followed by the count, which matches the check
        // CREATOR makes before reading visitAgain.
        if (visitAgain == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(visitAgain.size)
            visitAgain.forEach {
                // Items carry no per-item null marker, so the reader calls createFromParcel
                // exactly once per counted item.
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(sortOptions.size)
        sortOptions.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(filters.size)
        filters.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(availableLocationIds.size)
        // Ids are raw ints after the count, so [4, 9] becomes 2, 4, 9.
        availableLocationIds.forEach {
            dest.writeInt(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BeautyFilterAndVisitAgain> {
            override fun createFromParcel(parcel: Parcel) = BeautyFilterAndVisitAgain(
                // a zero flag marks a missing visitAgain list
                if (parcel.readInt() != 0) {
                    List(parcel.readInt()) {
                        // This creator must consume exactly what
                        // BeautyAvailableLocations.writeToParcel wrote, or the sort option count
                        // that follows is misread.
                        parcelableCreator<BeautyAvailableLocations>().createFromParcel(parcel)
                    }
                } else null,
                List(parcel.readInt()) {
                    BeautySortOption.CREATOR.createFromParcel(parcel)
                },
                List(parcel.readInt()) {
                    BeautyFilter.CREATOR.createFromParcel(parcel)
                },
                List(parcel.readInt()) {
                    parcel.readInt()
                }
            )

            override fun newArray(size: Int): Array<BeautyFilterAndVisitAgain?> = arrayOfNulls(size)
        }
    }
}
