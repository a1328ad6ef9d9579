/*
 * Holds the fields of one applied promo, filled from JSON by Gson through the field-level
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel
 * flattens the properties in constructor order, and CREATOR.createFromParcel reads them back in
 * exactly that order, so the two lists must change together.
 */
package com.cymevo.retail.mybookings.beauty.models

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.utils.Localizable

import com.google.gson.annotations.SerializedName

data class AppliedPromos(
    @field:SerializedName("_id") var Id: String?,
    @field:SerializedName("promoId") var promoId: String,
    @field:SerializedName("promoType") var promoType: String,
    @field:SerializedName("promoName") var promoName: String,
    @field:SerializedName("promoCategory") var promoCategory: String,
    @field:SerializedName("promoDiscountType") var promoDiscountType: String,
    @field:SerializedName("promoDiscountAmount") var promoDiscountAmount: Int,
    @field:SerializedName("target") var target: String,
    @field:SerializedName("totalValue") var totalValue: Double,
    @field:SerializedName("cartItemId") var cartItemId: String?,
    @field:SerializedName("discountedPricePerItem") var discountedPricePerItem: Double?,
    @field:SerializedName("totalDiscount") var totalDiscount: Double,
) : Parcelable , Localizable {

    /**
     * Id and cartItemId go through writeString, which records null by itself. The nullable Double
     * needs the explicit 0/1 marker below because writeDouble has no null form.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Id)
        parcel.writeString(promoId)
        parcel.writeString(promoType)
        parcel.writeString(promoName)
        parcel.writeString(promoCategory)
        parcel.writeString(promoDiscountType)
        parcel.writeInt(promoDiscountAmount)
        parcel.writeString(target)
        parcel.writeDouble(totalValue)
        parcel.writeString(cartItemId)
        // A lone 0 stands for null. A 1 is followed by the value, which the reader picks up only
        // after seeing that 1.
        if (discountedPricePerItem == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(discountedPricePerItem!!)
        }
        parcel.writeDouble(totalDiscount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppliedPromos> {
        /**
         * Kotlin evaluates the constructor arguments left to right, so each read lands on the next
         * written field. Each !! throws NullPointerException if the parcel holds null where a
         * non-null property is expected.
         */
        override fun createFromParcel(parcel: Parcel): AppliedPromos {
            return AppliedPromos(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<AppliedPromos?> {
            return arrayOfNulls(size)
        }
    }
}
