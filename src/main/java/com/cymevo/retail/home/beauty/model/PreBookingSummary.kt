/*
 * Holds the priced summary of a beauty booking before it is confirmed, including totals,
 * discounts, wallet and VAT figures with and without wallet credit, an optional transportation
 * fee, applied promos and time slots, so it can be passed between Android components as a Parcel.
 * writeToParcel writes the fields in a fixed order and the Parcel constructor reads them back in
 * that same order, so the two must change together. The nullable fee is stored as a presence flag,
 * and each list is stored as a count followed by its elements. CREATOR is the entry point Android
 * uses to rebuild an instance.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.mybookings.beauty.models.AppliedPromos
import com.cymevo.retail.utils.Localizable

data class PreBookingSummary(
    val totalQuantity: Int,
    val totalAmount: Double,
    val savedOnDiscounts: Double,
    val exclusiveDiscount: Double,
    val couponDiscount: Double,
    val walletCreditsToRedeem: Double,
    /**
     * GrandTotal can include transportation fees
     */
    val grandTotalWithoutWallet: Double,
    val grandTotalWithWallet: Double,
    val totalVatWithoutWallet: Double,
    val totalVatWithWallet: Double,
    /**
     * A fix fees is added for transportation
     * and should be added to Grand Total
     */
    val transportationFees: Double?,
    val minOrderForWalletUse: Long,
    val appliedPromos: List<AppliedPromos>,
    val timeSlots: List<BeautyTimeSlot>
): Parcelable, Localizable {

    /**
     * Reads values in exactly the order writeToParcel writes them, and the positional arguments
     * map onto the primary constructor's order, so moving one field on either side misaligns every
     * field read after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readLong(),
        mutableListOf<AppliedPromos>().apply {
            // The count written before each list drives the loop, so a count of 0 gives an empty
            // list; each element's own CREATOR consumes its bytes in place, which keeps the read
            // position right for the next list.
            val size = parcel.readInt()
            repeat(size) {
                add(AppliedPromos.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<BeautyTimeSlot>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(BeautyTimeSlot.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalQuantity)
        parcel.writeDouble(totalAmount)
        parcel.writeDouble(savedOnDiscounts)
        parcel.writeDouble(exclusiveDiscount)
        parcel.writeDouble(couponDiscount)
        parcel.writeDouble(walletCreditsToRedeem)
        parcel.writeDouble(grandTotalWithoutWallet)
        parcel.writeDouble(grandTotalWithWallet)
        parcel.writeDouble(totalVatWithoutWallet)
        parcel.writeDouble(totalVatWithWallet)
        // A flag of 1 means a double follows and 0 means none, so a null fee writes only the 0 and
        // the constructor skips the fee read.
        parcel.writeInt(if (transportationFees == null) 0 else 1)
        transportationFees?.let {
            parcel.writeDouble(it)
        }
        parcel.writeLong(minOrderForWalletUse)
        // The size goes first so the reader knows how many elements to rebuild before reading the
        // next field.
        parcel.writeInt(appliedPromos.size)
        appliedPromos.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(timeSlots.size)
        timeSlots.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Android's Parcelable mechanism requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreBookingSummary> {
            override fun createFromParcel(parcel: Parcel): PreBookingSummary {
                return PreBookingSummary(parcel)
            }

            override fun newArray(size: Int): Array<PreBookingSummary?> {
                return arrayOfNulls(size)
            }
        }
    }

}
