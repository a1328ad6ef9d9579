/*
 * Holds an online payment summary's nullable amounts, delivery window and instant-delivery hours,
 * converts them to an OnlinePaymentSummary, and flattens them into an Android Parcel and back.
 * writeToParcel and CREATOR.createFromParcel must handle fields in the same order: twelve
 * BigDecimal amounts, two strings, wallet points, deposit, the hours list, then codFee. The hours
 * list is framed by a presence int and a count, so reader and writer must both keep that framing.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * walletPointsToRedeem is the only non-null property, defaulting to BigDecimal.ZERO; every other
 * value may be absent.
 */
data class OnlinePaymentSummaryParse(var grandTotal: BigDecimal? = null,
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
                                     val totalDepositAmount: BigDecimal? = null,
                                     val workingInstantDeliveryHours: List<InstantDeliveryHour>? = null,
                                     var codFee: BigDecimal? = null
) : Parcelable {
    /**
     * The parse type has no field for the slot filled by emptyList(), so that value is
     * supplied here.
     */
    fun toOnlinePaymentSummary(): OnlinePaymentSummary {
        // Arguments are matched by position, so this order must follow OnlinePaymentSummary's
        // constructor; the emptyList() fills the slot between totalDepositAmount and
        // workingInstantDeliveryHours.
        return OnlinePaymentSummary(grandTotal,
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
            emptyList(),
            workingInstantDeliveryHours,
            codFee
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeSerializable records null itself, so the nullable amounts need no separate presence
        // marker and come back as null.
        parcel.writeSerializable(grandTotal)
        parcel.writeSerializable(grandTotalWithoutWallet)
        parcel.writeSerializable(basketTotalWithoutDiscounts)
        parcel.writeSerializable(quantity)
        parcel.writeSerializable(savedOnDiscounts)
        parcel.writeSerializable(totalGross)
        parcel.writeSerializable(basketTotal)
        parcel.writeSerializable(minOrderForWalletUse)
        parcel.writeSerializable(serviceFee)
        parcel.writeSerializable(totalBeforeVAT)
        parcel.writeSerializable(vat)
        parcel.writeSerializable(vatNumber)
        // writeString also accepts null, and readString in the creator returns it as null.
        parcel.writeString(openDeliveryTime)
        parcel.writeString(closeDeliveryTime)
        parcel.writeSerializable(walletPointsToRedeem)
        parcel.writeSerializable(totalDepositAmount)
        // A 0 marks a null list and a 1 marks a list that follows. An empty list writes 1 and then
        // size 0, so it is read back as an empty list, not null.
        if (workingInstantDeliveryHours == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(workingInstantDeliveryHours.size)
            workingInstantDeliveryHours.forEach {
                // Each hour writes its own fields with the same flags and is read back in turn
                // through InstantDeliveryHour.CREATOR.
                it.writeToParcel(parcel, flags)
            }
        }
        // codFee is written after the list, so the creator must read it last.
        parcel.writeSerializable(codFee)
    }

    override fun describeContents(): Int {
        // Returning 0 declares no special contents, such as file descriptors, in the parcel.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnlinePaymentSummaryParse> = object : Parcelable.Creator<OnlinePaymentSummaryParse> {
            override fun createFromParcel(parcel: Parcel): OnlinePaymentSummaryParse {
                // Reads follow writeToParcel exactly. Any change in order or count shifts every
                // later value into the wrong parameter. walletPointsToRedeem is cast to non-null
                // BigDecimal, which holds because the writer always stores a non-null value for
                // it.
                return OnlinePaymentSummaryParse(
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal?,
                    if (parcel.readInt() != 0) {
                        // Items are written one after another, without per-item null markers
                        val size = parcel.readInt()
                        // The list is presized to the stored count. For example, a count of 3
                        // reads exactly three hour entries.
                        val list = ArrayList<InstantDeliveryHour>(size)
                        repeat(size) {
                            list.add(InstantDeliveryHour.CREATOR.createFromParcel(parcel))
                        }
                        list
                    } else {
                        null
                    },
                    parcel.readSerializable() as BigDecimal?
                )
            }

            override fun newArray(size: Int): Array<OnlinePaymentSummaryParse?> {
                // Required by Parcelable.Creator; the returned array starts with every slot null.
                return arrayOfNulls(size)
            }
        }
    }
}
