/*
 * Holds a cart's applied promotions and its totals under several discount combinations, filled by
 * Gson from the SerializedName keys, and writes them to an Android Parcel and rebuilds them from
 * one.
 */
package com.cymevo.retail.mybookings.beauty.models

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.utils.Localizable
import com.google.gson.annotations.SerializedName

data class Promotions(
    @SerializedName("appliedPromos") var appliedPromos: List<AppliedPromos>,
    @SerializedName("cartTotal") var cartTotal: Double,
    @SerializedName("totalWithAllDiscounts") var totalWithAllDiscounts: Double,
    @SerializedName("totalWithExclusiveDiscount") var totalWithExclusiveDiscount: Double,
    @SerializedName("totalWithCoupon") var totalWithCoupon: Double


) :Parcelable, Localizable {

    /**
     * Reads the promo count, then that many entries through AppliedPromos.CREATOR, then the four
     * totals in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { AppliedPromos.CREATOR.createFromParcel(parcel) },
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flag is written because appliedPromos is non-null, so the count comes first,
        // and an empty list writes just 0.
        parcel.writeInt(appliedPromos.size)
        for (promos in appliedPromos) {
            promos.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(cartTotal)
        parcel.writeDouble(totalWithAllDiscounts)
        parcel.writeDouble(totalWithExclusiveDiscount)
        parcel.writeDouble(totalWithCoupon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Promotions> {
        override fun createFromParcel(parcel: Parcel): Promotions {
            return Promotions(parcel)
        }

        override fun newArray(size: Int): Array<Promotions?> {
            return arrayOfNulls(size)
        }
    }
}
