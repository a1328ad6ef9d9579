/*
 * Pairs a payment method with an optional saved card and writes both to a Parcel by hand. The
 * method goes first as its constant name, then a flag and possibly the card. createFromParcel must
 * read the fields in exactly the order writeToParcel writes them.
 */
package com.cymevo.retail.home.beauty.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.CreditCard

data class BeautyPaymentType(
    val type: BeautyPaymentMethods,
    val card: CreditCard? = null,
    ) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the constant name rather than method, because the reader rebuilds the type with
        // valueOf.
        out.writeString(type.name)
        // a flag int tells the reader whether a card follows
        card?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeautyPaymentType> {
        override fun createFromParcel(parcel: Parcel): BeautyPaymentType {
            return BeautyPaymentType(
                type = BeautyPaymentMethods.valueOf(parcel.readString()!!),
                card = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<CreditCard>().createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<BeautyPaymentType?> {
            return arrayOfNulls(size)
        }
    }
}
