/*
 * Carries payment page details and converts them to and from an Android Parcel. writeToParcel and
 * createFromParcel must keep the same field order, because a parcel stores no field names.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentDetail(
    val url: String?,
    val returnPage: String?,
    val epgUrl: String?,
    val orderId: Long?,
    val transactionId: String?,
    val isPayment: AddCardFlowType = AddCardFlowType.PAYMENT
) : Parcelable {

    override fun writeToParcel(out: Parcel, desribeContentsFlags: Int) {
        out.writeString(this.url)
        out.writeString(this.returnPage)
        out.writeString(this.epgUrl)
        // A nullable Long is written as a 0 flag for null, or a 1 flag followed by the value. For
        // example, orderId 42 writes 1 and then 42.
        if (this.orderId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.orderId)
        }
        out.writeString(this.transactionId)
        // The enum is stored by name, and createFromParcel rebuilds it with valueOf, which throws
        // for an unknown name.
        out.writeString(this.isPayment.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentDetail> {
        override fun createFromParcel(parcel: Parcel): PaymentDetail {
            return PaymentDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                AddCardFlowType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PaymentDetail?> {
            return arrayOfNulls(size)
        }
    }
}
