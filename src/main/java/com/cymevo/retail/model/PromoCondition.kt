/*
 * Describes a promotion's conditions and its discount, and lets it move between Android components
 * as a Parcelable. The private Parcel constructor and writeToParcel are a matched pair.
 * writeToParcel writes the fields in declaration order, with an int flag before most nullable
 * values and a size before each list's contents. The constructor reads them back in that same
 * order, so any added, removed or reordered field must change on both sides. CREATOR sends
 * unparceling to that constructor, and discountString turns the discount into display text.
 */
package com.cymevo.retail.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.R
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.utils.formatNumber
import java.math.BigDecimal

data class PromoCondition(
        val storeIds: List<Int>? = null,
        val code: String? = null,
        val brandId: Int?,
        val barcode: Long? = null,
        val minimalTotalValue: Double?,
        val minimalTotalAmount: Double?,
        val minimumBasketValue: Double? = null,
        val orderNumber: Int? = null,
        val numberOfRealizations: Int? = null,
        val discountType: DiscountType? = null,
        val discountAmount: Double? = null,

        val maximumDiscountValue: BigDecimal? = null,
        val paymentMethods: List<PaymentMethods>?,
        val minimumCartValue: Double? = null
) : Parcelable {

    // Each nullable field is preceded by a presence flag; lists also carry their size
    private constructor(parcel: Parcel) : this(
            parcel.readInt().let {
                // A zero flag means writeToParcel saw a null list; any other flag is followed by
                // the element count.
                if (it == 0) null
                else {
                    // For storeIds [4, 7] the parcel holds 1, 2, 4, 7, so the size read here is 2
                    // and exactly two ints follow.
                    val size = parcel.readInt()
                    ArrayList<Int>(size).also { storeIds ->
                        repeat(size) {
                            storeIds.add(parcel.readInt())
                        }
                    }
                }
            },
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else DiscountType.valueOf(parcel.readString()!!) },
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            parcel.readSerializable() as BigDecimal?,
            parcel.readInt().let {
                // Same layout as storeIds, but each element is an enum constant name rather than
                // an int.
                if (it == 0) null
                else {
                    val size = parcel.readInt()
                    ArrayList<PaymentMethods>(size).apply {
                        repeat(size) {
                            // valueOf throws IllegalArgumentException if a written name matches no
                            // PaymentMethods constant.
                            add(PaymentMethods.valueOf(parcel.readString()!!))
                        }
                    }
                }
            },
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() }

    )

    /**
     * Text is picked only by discountType; a null or any other type gives an empty string.
     */
    fun discountString(context: Context) = when {
        discountType == DiscountType.percent -> "${discountAmount.formatNumber(true)}%"
        discountType == DiscountType.valueType -> context.getString(R.string.money_aed, discountAmount.formatNumber())
        else -> ""
    }

    /**
     * Each write here must match the constructor's read at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (storeIds == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(storeIds.size)
            storeIds.forEach { parcel.writeInt(it) }
        }
        // code has no flag because writeString stores null itself, and readString returns it as
        // null.
        parcel.writeString(code)
        // Non-null Int values cost two ints: flag 1, then the value; null costs a single 0.
        if (brandId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(brandId)
        }
        if (barcode == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(barcode)
        }
        if (minimalTotalValue == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(minimalTotalValue)
        }
        if (minimalTotalAmount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(minimalTotalAmount)
        }
        if (minimumBasketValue == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(minimumBasketValue)
        }
        if (orderNumber == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(orderNumber)
        }
        if (numberOfRealizations == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(numberOfRealizations)
        }
        if (discountType == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The type is stored by constant name and rebuilt with DiscountType.valueOf on read.
            parcel.writeString(discountType.name)
        }
        if (discountAmount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(discountAmount)
        }
        // There is no flag here; writeSerializable also accepts null, and the constructor casts
        // readSerializable back to BigDecimal?.
        parcel.writeSerializable(maximumDiscountValue)
        if (paymentMethods == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(paymentMethods.size)
            // Writes names only, in list order, after the size written on the line above.
            paymentMethods.forEach { parcel.writeString(it.name) }
        }
        // This is the last value in the parcel, so a new field appended here must also be read
        // last in the constructor.
        if (minimumCartValue == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(minimumCartValue)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery finds the creator through the static CREATOR field that this
     * named companion object produces.
     */
    companion object CREATOR : Parcelable.Creator<PromoCondition> {
        override fun createFromParcel(parcel: Parcel): PromoCondition {
            return PromoCondition(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<PromoCondition?> {
            return arrayOfNulls(size)
        }
    }
}
