/*
 * Carries a pre-booking price summary, read from JSON through Gson field names and passed between
 * Android components as a Parcelable with a hand-written layout. writeToParcel emits the fields in
 * one fixed order, and the companion CREATOR's createFromParcel reads them back in exactly that
 * order, so the two methods must change together. The nullable transportation fee travels behind
 * an int presence flag. Each list travels as a size followed by its elements, and the element
 * layouts belong to AppliedPromos and BeautyTimeSlotNetWorkDao.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.mybookings.beauty.models.AppliedPromos
import com.google.gson.annotations.SerializedName

data class PreBookingSummaryNetWorkDao(
    @field:SerializedName("totalQuantity")
    val totalQuantity: Int,
    @field:SerializedName("totalAmount")
    val totalAmount: Double,
    @field:SerializedName("savedOnDiscounts")
    val savedOnDiscounts: Double,
    @field:SerializedName("exclusiveDiscount")
    val exclusiveDiscount: Double,
    @field:SerializedName("couponDiscount")
    val couponDiscount: Double,
    @field:SerializedName("walletCreditsToRedeem")
    val walletCreditsToRedeem: Double,
    @field:SerializedName("grandTotalWithoutWallet")
    val grandTotalWithoutWallet: Double,
    @field:SerializedName("grandTotalWithWallet")
    val grandTotalWithWallet: Double,
    @field:SerializedName("totalVatWithoutWallet")
    val totalVatWithoutWallet: Double,
    @field:SerializedName("totalVatWithWallet")
    val totalVatWithWallet: Double,
    @field:SerializedName("transportationFees")
    val transportationFees: Double?,
    @field:SerializedName("minOrderForWalletUse")
    val minOrderForWalletUse: Long,
    @field:SerializedName("appliedPromos")
    val appliedPromos : List<AppliedPromos>,
    @field:SerializedName("timeSlots")
    val timeSlots: List<BeautyTimeSlotNetWorkDao>
):Parcelable {

    /**
     * Named CREATOR because that is the static field Android looks up to rebuild Parcelable
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<PreBookingSummaryNetWorkDao> {
        override fun createFromParcel(parcel: Parcel): PreBookingSummaryNetWorkDao {
            // Reads match writeToParcel one to one: an int, nine doubles, the optional fee, a
            // long, then two counted lists. Any misalignment shifts every later value.
            val totalQuantity:Int = parcel.readInt()
            val totalAmount:Double = parcel.readDouble()
            val savedOnDiscounts:Double = parcel.readDouble()
            val exclusiveDiscount:Double = parcel.readDouble()
            val couponDiscount:Double = parcel.readDouble()
            val walletCreditsToRedeem:Double = parcel.readDouble()
            val grandTotalWithoutWallet:Double=parcel.readDouble()
            val grandTotalWithWallet:Double =parcel.readDouble()
            val totalVatWithoutWallet :Double =parcel.readDouble()
            val totalVatWithWallet:Double =parcel.readDouble()
            // A flag of 0 means null and no double follows; any other value means a double
            // follows. For example, a fee of 12.5 is written as 1 then 12.5.
            val transportationFees:Double?=if(parcel.readInt()==0){
                null
            }else{
                parcel.readDouble()
            }
            val minOrderForWalletUseL:Long = parcel.readLong()

            // The size prefix comes from writeToParcel, and a size of zero leaves the list empty.
            val appliedPromosSize =parcel.readInt()
            val appliedPromos = mutableListOf<AppliedPromos>()
            for(i in 0 until appliedPromosSize){
                appliedPromos.add(AppliedPromos.createFromParcel(parcel))
            }


            // Time slots follow every promo, so a promo read that consumes a different amount than
            // was written would corrupt this count.
            val timeSlotsSize =parcel.readInt()
            val timeSlots = mutableListOf<BeautyTimeSlotNetWorkDao>()
            for(i in 0 until timeSlotsSize){
                timeSlots.add(BeautyTimeSlotNetWorkDao.CREATOR.createFromParcel(parcel))
            }
            return PreBookingSummaryNetWorkDao(
                totalQuantity,
                totalAmount,
                savedOnDiscounts,
                exclusiveDiscount,
                couponDiscount,
                walletCreditsToRedeem,
                grandTotalWithoutWallet,
                grandTotalWithWallet,
                totalVatWithoutWallet,
                totalVatWithWallet,
                transportationFees,
                minOrderForWalletUseL,
                appliedPromos,
                timeSlots,
            )
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<PreBookingSummaryNetWorkDao?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.totalQuantity)
        parcel.writeDouble(this.totalAmount)
        parcel.writeDouble(this.savedOnDiscounts)
        parcel.writeDouble(this.exclusiveDiscount)
        parcel.writeDouble(this.couponDiscount)
        parcel.writeDouble(this.walletCreditsToRedeem)
        parcel.writeDouble(this.grandTotalWithoutWallet)
        parcel.writeDouble(this.grandTotalWithWallet)
        parcel.writeDouble(this.totalVatWithoutWallet)
        parcel.writeDouble(this.totalVatWithWallet)
        // Mirrors the reader's flag check, so the fee is written only after flag 1.
        if(this.transportationFees==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(this.transportationFees)
        }
        parcel.writeLong(this.minOrderForWalletUse)
        // The count comes first so the reader knows how many records follow; for example, two
        // promos write 2 and then two records.
        parcel.writeInt(this.appliedPromos.size)
        for (appliedPromos in appliedPromos){
            appliedPromos.writeToParcel(parcel,flags)
        }
        parcel.writeInt(this.timeSlots.size)
        for (timeSlot in this.timeSlots){
            timeSlot.writeToParcel(parcel,flags)
        }
    }
}
