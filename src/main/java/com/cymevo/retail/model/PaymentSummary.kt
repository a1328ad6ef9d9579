/*
 * Carries order totals and converts them to and from an Android Parcel. Each nullable number is
 * written as an int presence flag followed by its value, and createFromParcel reads flags and
 * values back in exactly the write order.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentSummary(
    val totalPrice: Double?,
    val quantity: Int?,
    val vat: Double?,
    val savings: Double?,
    val currency: String?,
    val totalPriceBeforeVat: Double?
) : Parcelable {

    override fun writeToParcel(out: Parcel, desribeContentsFlags: Int) {
        // Flag 0 means null, and no value follows. Flag 1 is followed by the double, so totalPrice
        // 12.5 writes 1 and then 12.5.
        if (this.totalPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.totalPrice)
        }
        if (this.quantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.quantity)
        }
        if (this.vat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.vat)
        }
        if (this.savings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.savings)
        }
        // currency is written directly with writeString, which accepts null, so it needs no flag.
        out.writeString(this.currency)
        if (this.totalPriceBeforeVat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.totalPriceBeforeVat)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentSummary> {
        override fun createFromParcel(parcel: Parcel): PaymentSummary {
            // Kotlin evaluates arguments left to right, so each readInt flag is consumed just
            // before its value, matching the write order.
            return PaymentSummary(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PaymentSummary?> {
            return arrayOfNulls(size)
        }
    }
}
