/*
 * Holds an online order's payment totals, fees, VAT figures, delivery times and slots. Gson builds
 * it through the deserializer named on the class, and Android components pass it along as a
 * Parcelable. calculateVat works out the VAT contained in the gross total plus fees without
 * changing any state. recalculate stores a new service fee and rewrites the grand totals, pre-VAT
 * total and VAT amount in place. CREATOR and writeToParcel must handle fields in the same order,
 * with a 1/0 flag before each nullable list, so a field added to one must be added to the other at
 * the same position.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.network.deserializer.OnlinePaymentSummaryDeserializer
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.math.RoundingMode
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(OnlinePaymentSummaryDeserializer::class)
data class OnlinePaymentSummary(
    var grandTotal: BigDecimal? = null,
    var grandTotalWithoutWallet: BigDecimal? = null,
    var basketTotalWithoutDiscounts: BigDecimal? = null,
    val quantity: BigDecimal? = null,
    val savedOnDiscounts: BigDecimal? = null,
    val totalGross: BigDecimal? = null,
    val basketTotal: BigDecimal? = null,
    val minOrderForWalletUse: BigDecimal? = null,
    var serviceFee: BigDecimal? = null,
    var totalBeforeVAT: BigDecimal? = null,
    val vat: BigDecimal? = null,
    var vatNumber: BigDecimal? = null,
    var openDeliveryTime: String? = null,
    var closeDeliveryTime: String? = null,
    val walletPointsToRedeem: BigDecimal = BigDecimal.ZERO,
    val totalDepositAmount : BigDecimal? = null,
    var timeSlots: List<HashMap<String, String>>? = null,
    val workingInstantDeliveryHours: List<InstantDeliveryHour>? = null,
    var codFee: BigDecimal? = null
) : Parcelable {
    /**
     * Returns the VAT share included in totalGross plus serviceFee and the given codFee, which
     * shadows the property, less wallet points only when includeWallet is true. Because vat is a
     * fraction, the divisor is 1 + vat. Example: gross 100, service fee 10, cod 9, no wallet and
     * vat 0.19 give 119 / 1.19 = 100.00 before VAT, so it returns 19.00. It returns zero when
     * totalGross is null and never mutates the object.
     */
    fun calculateVat(includeWallet: Boolean, codFee: BigDecimal?): BigDecimal {
        val VAT_RATE = BigDecimal.ONE + (vat ?: ZERO)
        var walletDeduction = walletPointsToRedeem
        if (!includeWallet)
            walletDeduction = ZERO
        val finalTotal = totalGross?.run {
            val total = this + (serviceFee ?: ZERO) + (codFee ?: ZERO)
            total - walletDeduction
        }
        // The base is rounded to two decimals HALF_UP, so the returned VAT absorbs the rounding
        // remainder and the two parts always add back to finalTotal.
        val totalBeforeVAT =
            finalTotal?.divide(
                VAT_RATE,
                2,
                RoundingMode.HALF_UP
            ) ?: ZERO
        return finalTotal?.minus(totalBeforeVAT) ?: ZERO
    }


    /**
     * Stores fee as serviceFee, then rewrites grandTotalWithoutWallet, grandTotal, totalBeforeVAT
     * and vatNumber only when totalGross is known; with a null totalGross only the fee changes.
     * cod enters the sums but is not stored in codFee. Example: gross 100, fee 5, deposit 2, cod
     * 0, wallet 10 and vat 0.19 give grandTotalWithoutWallet 107, grandTotal 97, a VAT base of 95,
     * totalBeforeVAT 79.83 and vatNumber 15.17.
     */
    fun recalculate(fee: BigDecimal, cod: BigDecimal?) {
        this.serviceFee = fee
        totalGross?.let {
            // VAT is derived from the total without deposits
            val finalTotal =
                ((it + fee + (cod ?: ZERO)) - walletPointsToRedeem)
            grandTotalWithoutWallet =
                it + (this.serviceFee ?: ZERO) + (totalDepositAmount ?: ZERO) + (cod ?: ZERO)
            grandTotal = grandTotalWithoutWallet?.minus(walletPointsToRedeem)
            val VAT_RATE = BigDecimal.ONE + (vat ?: ZERO)
            totalBeforeVAT =
                finalTotal.divide(VAT_RATE, 2, RoundingMode.HALF_UP)
            vatNumber = finalTotal - (totalBeforeVAT ?: ZERO)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch would shift every
     * later value and break the casts.
     */
    companion object CREATOR : Parcelable.Creator<OnlinePaymentSummary> {
        override fun createFromParcel(parcel: Parcel): OnlinePaymentSummary {
            val grandTotal = parcel.readSerializable() as BigDecimal?
            val grandTotalWithoutWallet = parcel.readSerializable() as BigDecimal?
            val basketTotalWithoutDiscounts = parcel.readSerializable() as BigDecimal?
            val quantity = parcel.readSerializable() as BigDecimal?
            val savedOnDiscounts = parcel.readSerializable() as BigDecimal?
            val totalGross = parcel.readSerializable() as BigDecimal?
            val basketTotal = parcel.readSerializable() as BigDecimal?
            val minOrderForWalletUse = parcel.readSerializable() as BigDecimal?
            val serviceFee = parcel.readSerializable() as BigDecimal?
            val totalBeforeVAT = parcel.readSerializable() as BigDecimal?
            val vat = parcel.readSerializable() as BigDecimal?
            val vatNumber = parcel.readSerializable() as BigDecimal?
            val openDeliveryTime = parcel.readString()
            val closeDeliveryTime = parcel.readString()
            // Cast without a nullable type because writeToParcel always writes the non-null
            // walletPointsToRedeem here.
            val walletPointsToRedeem = parcel.readSerializable() as BigDecimal
            val totalDepositAmount = parcel.readSerializable() as BigDecimal?
            val hasTimeSlots = parcel.readInt()
            // A 0 flag means the list was null; otherwise a list size follows, and each map is
            // stored as its entry count followed by alternating key and value strings.
            val timeSlots =
                if (hasTimeSlots == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    List(size) {
                        val entryCount = parcel.readInt()
                        HashMap<String, String>(entryCount).apply {
                            for (x in 0 until entryCount) {
                                set(parcel.readString(), parcel.readString())
                            }
                        }
                    }
                }
            val hasHours = parcel.readInt()
            // Uses the same flag scheme, with each entry read by InstantDeliveryHour's own CREATOR
            // to match the writeToParcel call used when writing.
            val workingInstantDeliveryHours = if (hasHours == 0) {
                null
            } else {
                val size = parcel.readInt()
                MutableList(size) { _ ->
                    InstantDeliveryHour.CREATOR.createFromParcel(parcel)
                }
            }
            // Read last because codFee is the final value writeToParcel writes.
            val codFee = parcel.readSerializable() as BigDecimal?
            return OnlinePaymentSummary(
                grandTotal,
                grandTotalWithoutWallet,
                basketTotalWithoutDiscounts,
                quantity,
                savedOnDiscounts,
                totalGross,
                basketTotal,
                minOrderForWalletUse,
                serviceFee,
                totalBeforeVAT,
                vat,
                vatNumber,
                openDeliveryTime,
                closeDeliveryTime,
                walletPointsToRedeem,
                totalDepositAmount,
                timeSlots,
                workingInstantDeliveryHours,
                codFee
            )
        }

        override fun newArray(size: Int): Array<OnlinePaymentSummary?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(grandTotal)
        out.writeSerializable(grandTotalWithoutWallet)
        out.writeSerializable(basketTotalWithoutDiscounts)
        out.writeSerializable(quantity)
        out.writeSerializable(savedOnDiscounts)
        out.writeSerializable(totalGross)
        out.writeSerializable(basketTotal)
        out.writeSerializable(minOrderForWalletUse)
        out.writeSerializable(serviceFee)
        out.writeSerializable(totalBeforeVAT)
        out.writeSerializable(vat)
        out.writeSerializable(vatNumber)
        out.writeString(openDeliveryTime)
        out.writeString(closeDeliveryTime)
        out.writeSerializable(walletPointsToRedeem)
        out.writeSerializable(totalDepositAmount)
        // Writes flag 1, the list size, then each map's size and its key/value pairs; a null list
        // writes only flag 0.
        timeSlots?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach {
                out.writeInt(it.size)
                it.entries.forEach { item ->
                    out.writeString(item.key)
                    out.writeString(item.value)
                }
            }
        } ?: kotlin.run {
            out.writeInt(0)
        }

        // Each hour writes itself with the same flags, and the reader rebuilds it in the same
        // position.
        workingInstantDeliveryHours?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach {
                it.writeToParcel(out, flags)
            }
        } ?: run {
            out.writeInt(0)
        }
        out.writeSerializable(codFee)
    }

}
