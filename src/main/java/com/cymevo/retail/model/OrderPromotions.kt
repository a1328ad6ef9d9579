/*
 * Models an order's promotion totals and its applied promotions, read from JSON through
 * OrderPromotionsDeserializer and carried between components as a Parcel. The four totals are
 * nullable doubles written behind 1/0 flags, followed by a count and then each
 * OrderPromotionDetails, and createFromParcel reads them in the same order. totalWithDiscounts
 * lives in the body, not the constructor, so it is left out of equals, copy and the parcel and is
 * recomputed on every construction. With neither total present it gives 0.0, while a coupon total
 * of 42.5 wins over any all-discounts value.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.network.deserializer.OrderPromotionsDeserializer
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(OrderPromotionsDeserializer::class)
data class OrderPromotions(
    val grandTotal: Double?,
    val basketTotal: Double?,
    val totalWithAllDiscounts: Double?,
    val totalWithCoupon: Double?,
    val appliedItems: List<OrderPromotionDetails>
) : Parcelable {

    /**
     * Returns total with discounts: the coupon total if present, otherwise the total with all discounts
     */
    val totalWithDiscounts = if (totalWithCoupon == null) totalWithAllDiscounts
        ?: 0.0 else totalWithCoupon

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderPromotions> =
            object : Parcelable.Creator<OrderPromotions> {
                override fun createFromParcel(source: Parcel): OrderPromotions {
                    // appliedItems reads the count first and then parses that many details from
                    // the same parcel, so an empty list round-trips as a zero count.
                    return OrderPromotions(
                        grandTotal = if (source.readInt() == 0) null else source.readDouble(),
                        basketTotal = if (source.readInt() == 0) null else source.readDouble(),
                        totalWithAllDiscounts = if (source.readInt() == 0) null else source.readDouble(),
                        totalWithCoupon = if (source.readInt() == 0) null else source.readDouble(),
                        appliedItems = (0 until source.readInt()).map { OrderPromotionDetails.CREATOR.createFromParcel(source) }
                    )
                }

                override fun newArray(size: Int): Array<OrderPromotions?> {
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
     * Writes to a parcel
     *
     * @param dest Parcel
     * @param flags int
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        if (grandTotal == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(grandTotal)
        }

        if (basketTotal == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(basketTotal)
        }

        if (totalWithAllDiscounts == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(totalWithAllDiscounts)
        }

        if (totalWithCoupon == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(totalWithCoupon)
        }

        // The count must come before the items, because the reader loops on it.
        dest.writeInt(appliedItems.size)
        appliedItems.forEach { it.writeToParcel(dest, flags) }
    }
}
