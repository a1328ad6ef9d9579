/*
 * Wraps an optional online order with an isHeader flag and a date, and parcels them in a fixed
 * order. It writes the order's presence flag and the order, then isHeader as 1 or 0, then the
 * date. createFromParcel reads them back in the same sequence.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable

data class RepeatOnlineShoppingOrder(
    val order: OnlineShoppingOrderResponse?,
    var isHeader: Boolean = false,
    var date: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RepeatOnlineShoppingOrder> {

        override fun createFromParcel(parcel: Parcel) : RepeatOnlineShoppingOrder {
            return RepeatOnlineShoppingOrder(
                if(parcel.readInt() == 0) { null } else { OnlineShoppingOrderResponse.createFromParcel(parcel) },
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<RepeatOnlineShoppingOrder?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        order.let { if(it == null) { dest.writeInt(0) } else { dest.writeInt(1); it.writeToParcel(dest, flags) } }
        dest.writeInt(if(isHeader) { 1 } else { 0 })
        date.let { dest.writeString(it) }
    }
}
