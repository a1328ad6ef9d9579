/*
 * Holds the conditions attached to a discount code and moves them between Android components as a
 * Parcelable. writeToParcel writes the code string, then each nullable field as an int presence
 * flag followed by its value. The CREATOR reads them back in the same order, so the two sides must
 * stay in step field by field.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Conditions(
    @field:SerializedName("code") var code: String,
    var discountAmount: Double? = null,
    var discountType: DiscountType? = null,
    var maximumDiscountValue: Double? = null,
    var minimumBasketValue: Double? = null,
    var numberOfCodeRealizations: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // A null amount writes only the 0 flag, while 12.5 writes 1 then 12.5. The reader consumes
        // the double only after it sees a nonzero flag.
        discountAmount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        // The discount type is sent by enum name and rebuilt with valueOf, which throws if the
        // name matches no constant.
        discountType?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        maximumDiscountValue?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        minimumBasketValue?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        numberOfCodeRealizations?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Conditions> {
        // Each nullable value is preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel) = Conditions(
            parcel.readString()!!,
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            parcel.readInt().let { if (it == 0) null else DiscountType.valueOf(parcel.readString()!!) },
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() }
        )

        override fun newArray(size: Int) = arrayOfNulls<Conditions?>(size)
    }
}
