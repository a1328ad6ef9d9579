/*
 * Carries one applied promotion's id, type, name, target and money totals through a Parcel.
 * writeToParcel and createFromParcel share a fixed positional layout. Strings are written
 * directly, while the enum and both doubles sit behind a 1/0 presence flag, so the two sides must
 * change together.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

data class OrderPromotionDetails(
    val promoId: String? = null,
    val promoType: PromoType? = null,
    val promoName: String? = null,
    val target: String? = null,
    val totalValue: Double? = null,
    val totalDiscount: Double? = null
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderPromotionDetails> =
            object : Parcelable.Creator<OrderPromotionDetails> {
                override fun createFromParcel(source: Parcel): OrderPromotionDetails {

                    // Kotlin evaluates named arguments in the order they appear, and they are
                    // listed in the same order as the writes, which keeps each read aligned with
                    // the stream.
                    return OrderPromotionDetails(
                        promoId = source.readString(),
                        promoType = if (source.readInt() == 0) null else PromoType.valueOf(source.readString()),
                        promoName = source.readString(),
                        target = source.readString(),
                        totalValue = if (source.readInt() == 0) null else source.readDouble(),
                        totalDiscount = if (source.readInt() == 0) null else source.readDouble()
                    )
                }

                override fun newArray(size: Int): Array<OrderPromotionDetails?> {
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

        out.writeString(promoId)

        // The enum travels as its name and is rebuilt with PromoType.valueOf, which throws
        // IllegalArgumentException if the name is not a constant of the reader's PromoType.
        if (promoType == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(promoType.name)
        }

        out.writeString(promoName)
        out.writeString(target)

        if (totalValue == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(totalValue)
        }

        if (totalDiscount == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(totalDiscount)
        }

    }
}
