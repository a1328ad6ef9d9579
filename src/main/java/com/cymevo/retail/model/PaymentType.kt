/*
 * Pairs a payment method with an optional credit card and parcels both. The enum is written by
 * name, and the card's own parcel data follows a presence flag.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.enums.PaymentMethods

data class PaymentType(
    val type: PaymentMethods,
    val card: CreditCard? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, desribeContentsFlags: Int) {
        out.writeString(this.type.name)
        if (this.card == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The card writes into the same parcel, so createFromParcel calls CreditCard.CREATOR
            // on that parcel right after reading the flag.
            this.card.writeToParcel(out, desribeContentsFlags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentType> {
        override fun createFromParcel(parcel: Parcel): PaymentType {
            return PaymentType(
                PaymentMethods.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else CreditCard.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentType?> {
            return arrayOfNulls(size)
        }
    }
}
