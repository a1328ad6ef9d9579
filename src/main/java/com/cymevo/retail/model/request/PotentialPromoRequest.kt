/*
 * Flattens an optional array of store ids into a Parcel and rebuilds it. It writes a presence
 * flag, then the size, then each id, and the constructor reads them back in that order.
 */
package com.cymevo.retail.model.request

import android.os.Parcel
import android.os.Parcelable

data class PotentialPromoRequest(
    val storeIds: Array<out Int?>? = null
) : Parcelable {
    // The array is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
            parcel.readInt()
        }
    ) {
    }

    /**
     * Example: storeIds [3, 7] writes 1, 2, 3, 7, and null writes only 0. A null element makes
     * id!! throw, since the ints carry no per-element null marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        storeIds?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { id ->
                parcel.writeInt(id!!)
            }

        }?: parcel.writeInt(0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PotentialPromoRequest> {
        override fun createFromParcel(parcel: Parcel): PotentialPromoRequest {
            return PotentialPromoRequest(parcel)
        }

        override fun newArray(size: Int): Array<PotentialPromoRequest?> {
            return arrayOfNulls(size)
        }
    }
}
