/*
 * Holds the name of a product for search, together with an id, timestamps and a flag saying
 * whether it came from the local database. It parcels them as a long, three strings and an int
 * flag, and the constructor reads them back in that same order.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

class SearchableProduct(
    var id: Long = 0L,
    val productName: String,
    val createdAt: String = "",
    val updatedAt: String = "",
    var isFromDataBase: Boolean = false
) : Parcelable {
    /**
     * Each string read uses !!, which throws on a written null. writeToParcel writes only the
     * non-null properties, so a round trip still works.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(productName)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        // The boolean is stored as 1 or 0 because the constructor reads any non-zero int as true.
        parcel.writeInt(if (isFromDataBase) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchableProduct> = object : Parcelable.Creator<SearchableProduct> {
            override fun createFromParcel(parcel: Parcel): SearchableProduct {
                return SearchableProduct(parcel)
            }

            override fun newArray(size: Int): Array<SearchableProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
