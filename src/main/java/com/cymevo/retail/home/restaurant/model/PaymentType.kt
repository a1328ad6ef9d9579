/*
 * Pairs a payment method with an optional credit card, and parcels them in order. The method is
 * written as its constant name, then an int flag, then the card's own payload only when the flag
 * is 1. createFromParcel reads the same sequence back, using the parcelize creator for CreditCard.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.enums.PaymentMethods
import kotlinx.parcelize.parcelableCreator

data class PaymentType(
    val type: PaymentMethods,
    val card: CreditCard? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type.name)
            card?.let {
                writeInt(1)
                card.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentType> {
            override fun createFromParcel(parcel: Parcel): PaymentType {
                return with(parcel) {
                    // valueOf throws on a null or unknown name. The flag then decides whether card
                    // bytes follow.
                    PaymentType(
                        PaymentMethods.valueOf(readString()!!),
                        if (readInt() == 0) null else {
                            // parcelableCreator looks up CreditCard's CREATOR, so its reading must
                            // match what card.writeToParcel wrote.
                            parcelableCreator<CreditCard>().createFromParcel(parcel)
                        })

                }
            }

            override fun newArray(size: Int): Array<PaymentType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
