/*
 * Holds a named promotion price that can be parceled and used wherever an OrderProductItem is
 * expected.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

data class OrderProductPromotion(
    var price: Double?,
    var name: String?
) : Parcelable, OrderProductItem {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderProductPromotion> =
            object : Parcelable.Creator<OrderProductPromotion> {
                // Reads in write order: the flag int, then the price only when the flag is
                // non-zero, then the name.
                override fun createFromParcel(source: Parcel): OrderProductPromotion {
                    return OrderProductPromotion(
                        if (source.readInt() == 0) null else source.readDouble(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<OrderProductPromotion?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * describeContents
     *
     * @return int
     */
    override fun describeContents() = 0

    /**
     * writeToParcel
     *
     * @param out Parcel
     * @param flags int
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A lone 0 marks a null price, while 1 is followed by the double, and createFromParcel
        // relies on this flag to decide whether to read a price.
        if (price == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(price!!)
        }

        out.writeString(name)
    }
}
