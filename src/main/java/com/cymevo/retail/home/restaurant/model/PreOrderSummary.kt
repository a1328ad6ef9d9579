/*
 * Holds a restaurant pre-order's money totals, delivery window and time slots, and lets Android
 * pass them between components as a Parcelable. Gson builds instances through the deserializer
 * named in the annotation. The properties declared var are changed in place by the extension
 * functions in PreOrderSummaryKt. writeToParcel and createFromParcel must handle the fields in
 * exactly the same order, so a new field has to be added to both at the same position.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(RestaurantPreOrderSummaryDeserializer::class)
data class PreOrderSummary
constructor(
    var grandTotal: BigDecimal,
    var grandTotalWithoutWallet: BigDecimal,
    val quantity: BigDecimal,
    val savedOnDiscounts: BigDecimal,
    val totalGross: BigDecimal,
    var serviceFee: BigDecimal,
    var totalBeforeVAT: BigDecimal,
    val vat: BigDecimal,
    var openDeliveryTime: String,
    var closeDeliveryTime: String,
    var allDay: Boolean,
    var cartTotal: BigDecimal,
    var totalVat: BigDecimal,
    var cartTotalWithoutDiscounts: BigDecimal,
    val walletPointsToRedeem: BigDecimal,
    val minOrderForWalletUse: BigDecimal,
    var timeSlots: List<HashMap<String, String>>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each BigDecimal is written with writeSerializable, so createFromParcel reads it back with
    // readSerializable and a cast.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(grandTotal)
        parcel.writeSerializable(grandTotalWithoutWallet)
        parcel.writeSerializable(quantity)
        parcel.writeSerializable(savedOnDiscounts)
        parcel.writeSerializable(totalGross)
        parcel.writeSerializable(serviceFee)
        parcel.writeSerializable(totalBeforeVAT)
        parcel.writeSerializable(vat)
        parcel.writeString(openDeliveryTime)
        parcel.writeString(closeDeliveryTime)
        // A Parcel has no boolean slot, so the flag is stored as 1 or 0 and read back as true
        // whenever it is non-zero.
        parcel.writeInt(if (allDay) 1 else 0)
        parcel.writeSerializable(cartTotal)
        parcel.writeSerializable(totalVat)
        parcel.writeSerializable(cartTotalWithoutDiscounts)
        parcel.writeSerializable(walletPointsToRedeem)
        parcel.writeSerializable(minOrderForWalletUse)
        // The time slots are written as a list count, then for each map its entry count followed
        // by key and value strings. For example, two slots with one entry each write 2, 1, key,
        // value, 1, key, value.
        parcel.writeInt(timeSlots.size)
        timeSlots.forEach { map ->
            parcel.writeInt(map.size)
            map.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PreOrderSummary> {
                override fun createFromParcel(parcel: Parcel): PreOrderSummary {
                    // Reads follow writeToParcel's order. If the order is shifted, a read returns
                    // a value of the wrong type and these casts throw.
                    val grandTotal = parcel.readSerializable() as BigDecimal
                    val grandTotalWithoutWallet = parcel.readSerializable() as BigDecimal
                    val quantity = parcel.readSerializable() as BigDecimal
                    val savedOnDiscounts = parcel.readSerializable() as BigDecimal
                    val totalGross = parcel.readSerializable() as BigDecimal
                    val serviceFee = parcel.readSerializable() as BigDecimal
                    val totalBeforeVAT = parcel.readSerializable() as BigDecimal
                    val vat = parcel.readSerializable() as BigDecimal
                    // The properties are non-null, so writeToParcel never writes a null here.
                    val openTime = parcel.readString()!!
                    val closeTime = parcel.readString()!!
                    val allDay = parcel.readInt() != 0
                    val cartTotal = parcel.readSerializable() as BigDecimal
                    val totalVat = parcel.readSerializable() as BigDecimal
                    val cartTotalWithoutDiscounts = parcel.readSerializable() as BigDecimal
                    val walletPointsToRedeem = parcel.readSerializable() as BigDecimal
                    val minOrderForWalletUse = parcel.readSerializable() as BigDecimal
                    val size = parcel.readInt()
                    // The list is pre-sized with the slot count just read.
                    val timeSlots = ArrayList<HashMap<String, String>>(size)
                    for (index in 0 until size) {
                        val mapSize = parcel.readInt()
                        // keys and values are stored as read, nulls included
                        val map = HashMap<String?, String?>(mapSize)
                        // Each pass reads one key and then its value, matching the pairs written
                        // in writeToParcel.
                        for (index in 0 until mapSize) {
                            map[parcel.readString()] = parcel.readString()
                        }
                        @Suppress("UNCHECKED_CAST")
                        timeSlots.add(map as HashMap<String, String>)
                    }

                    return PreOrderSummary(
                        grandTotal,
                        grandTotalWithoutWallet,
                        quantity,
                        savedOnDiscounts,
                        totalGross,
                        serviceFee,
                        totalBeforeVAT,
                        vat,
                        openTime,
                        closeTime,
                        allDay,
                        cartTotal,
                        totalVat,
                        cartTotalWithoutDiscounts,
                        walletPointsToRedeem,
                        minOrderForWalletUse,
                        timeSlots,
                    )
                }

                // The framework calls this when it needs an array of this type, for example for a
                // typed array read from a Parcel.
                override fun newArray(size: Int): Array<PreOrderSummary?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
