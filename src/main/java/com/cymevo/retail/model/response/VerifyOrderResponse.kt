/*
 * Holds a message, a code and an optional Order, and flattens them into an Android Parcel and
 * back. writeToParcel and the Parcel constructor share one fixed layout: message, code, a 0/1
 * presence flag, then the order's own fields.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.Order

data class VerifyOrderResponse(
    val message: String?,
    val code: String?,
    val order: Order?
)
    : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, so moving any field on one side would shift
     * every value read after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // presence flag, then the order itself
        if (parcel.readInt() == 0) null else Order.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(code)
        // A null order is written as a lone 0, so the reader never calls Order's creator; 1 is
        // always followed by the order's fields.
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            order.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyOrderResponse> {
        override fun createFromParcel(parcel: Parcel): VerifyOrderResponse {
            return VerifyOrderResponse(parcel)
        }

        override fun newArray(size: Int): Array<VerifyOrderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
