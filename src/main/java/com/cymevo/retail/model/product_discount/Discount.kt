/*
 * Describes a store's discounted product and moves it through an Android Parcel by hand.
 * writeToParcel and CREATOR.createFromParcel must use the same field order and encoding. storeId
 * and each nullable nested object are preceded by an int flag, 1 if present and 0 if absent.
 * BigDecimals go through Java serialization, and booleans are stored as ints. Adding or moving a
 * field means changing both methods together; otherwise every later field is read from the wrong
 * place.
 */
package com.cymevo.retail.model.product_discount

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.SmallStoreInfo
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Discount(
    @SerializedName(value = "_id", alternate = ["product_id"]) var id: String? = null,
    val storeId: Long? = null,
    val store: SmallStoreInfo? = null,
    val price: BigDecimal? = null,
    val priceWithDiscount: BigDecimal? = null,
    val product: Product? = null,
    val promo: Promo? = null,
    val oosRisk: Boolean = false,
    val isPromotionItem: Boolean = false,
    val available: Boolean = false,
    val depositRequired: Boolean = false,
    val depositAmount: BigDecimal? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Discount> {
            // Arguments are read in constructor order, which is also the write order. A flag of 0
            // skips reading the payload: storeId written as 1 then 42 gives 42, while a lone 0
            // gives null.
            override fun createFromParcel(parcel: Parcel) =
                Discount(
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                    parcel.readInt().let { if (it == 0) null else SmallStoreInfo.CREATOR.createFromParcel(parcel) },
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readInt().let { if (it == 0) null else Product.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else Promo.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { it != 0 },
                    parcel.readInt().let { it != 0 },
                    parcel.readInt().let { it != 0 },
                    parcel.readInt().let { it != 0 },
                    parcel.readSerializable() as BigDecimal?
                )

            override fun newArray(size: Int) = arrayOfNulls<Discount>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The elvis branch runs only when storeId is null, because the let block returns Unit,
        // which is not null.
        storeId
            ?.let {
                out.writeInt(0x1)
                out.writeLong(it)
            }
            ?: out.writeInt(0x0)
        store
            ?.let {
                out.writeInt(0x1)
                it.writeToParcel(out, flags)
            }
            ?: out.writeInt(0x0)
        out.writeSerializable(price)
        out.writeSerializable(priceWithDiscount)
        product
            ?.let {
                out.writeInt(0x1)
                it.writeToParcel(out, flags)
            }
            ?: out.writeInt(0x0)
        promo
            ?.let {
                out.writeInt(0x1)
                it.writeToParcel(out, flags)
            }
            ?: out.writeInt(0x0)
        // Each boolean is written as 1 or 0, and createFromParcel treats any nonzero value as
        // true.
        out.writeInt(if (oosRisk) 0x1 else 0x0)
        out.writeInt(if (isPromotionItem) 0x1 else 0x0)
        out.writeInt(if (available) 0x1 else 0x0)
        out.writeInt(if (depositRequired) 0x1 else 0x0)
        out.writeSerializable(depositAmount)
    }
}
