/*
 * Order holds an order's totals, payment card details, product lines, store and promotions. Gson
 * fills it, with SerializedName mapping the _id, CardNumber, CardBrand and TransactionID keys, and
 * it travels between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. Each nullable field that
 * is not a String is preceded by an int flag, 0 for null and 1 for present. Strings are written
 * directly because Parcel keeps null strings itself.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

/**
 * Every property is a var that defaults to null, so JSON keys that are missing stay null. Because
 * all parameters have defaults, the JVM class also gets a no-argument constructor.
 */
data class Order(
    var message: String? = null, var code: String? = null, var products: ArrayList<OrderProduct>? = null,
    var vat: Double? = null, @field:LocalizedField(name = "currency") var currency: String? = null, var currencyLocalized: LocalizedString? = null,
    var totalGross: Double? = null, @field:SerializedName("CardNumber") var cardNumber: String? = null, @field:SerializedName("CardBrand") var cardBrand: String? = null,
    var totalNet: Double? = null, var paymentDate: String? = null, var recurrencePayment: Boolean? = null,
    @field:SerializedName("_id")
    var id: Long? = null, @field:SerializedName("TransactionID") var transactionID: String? = null, var status: String? = null,
    var store: Store? = null, var promotions: OrderPromotions? = null
) :
    Parcelable, Localizable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.message)
        dest.writeString(this.code)
        // Products are written as a presence flag, then the count, then each product's own parcel
        // data. For two items that is 1, 2, A, B. An empty list writes 1, 0, and a null list
        // writes only 0.
        if (products == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(products!!.size)
            for (product in products!!) {
                product.writeToParcel(dest, flags)
            }
        }

        if (vat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(vat!!)
        }
        dest.writeString(currency)
        // The local copy lets Kotlin smart-cast the mutable property, so no !! is needed.
        val currencyLocalized = currencyLocalized
        if (currencyLocalized == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currencyLocalized.writeToParcel(dest, flags)
        }

        if (totalGross == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalGross!!)
        }
        dest.writeString(this.cardNumber)
        dest.writeString(this.cardBrand)
        if (totalNet == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalNet!!)
        }
        dest.writeString(this.paymentDate)

        if (recurrencePayment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Boolean is stored as an int after its presence flag: true writes 1,1, false writes
            // 1,0 and null writes 0.
            dest.writeInt(if (this.recurrencePayment!!) 1 else 0)
        }

        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.id!!)
        }
        dest.writeString(this.transactionID)
        dest.writeString(status)
        if (store == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            store!!.writeToParcel(dest, flags)
        }

        val orderPromotions = promotions
        if (orderPromotions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            orderPromotions.writeToParcel(dest, flags)
        }
    }

    /**
     * Android looks up a Parcelable's creator by the field name CREATOR, so this companion keeps
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(source: Parcel): Order {
            val message = source.readString()
            val code = source.readString()
            var products: ArrayList<OrderProduct>? = null
            // Reads the presence flag written by writeToParcel, and the count only when the flag
            // is non-zero.
            if (source.readInt() != 0) {
                val productsSize = source.readInt()
                // Presizes the list to the count that was read, so adding items does not trigger
                // regrowth.
                products = ArrayList(productsSize)
                for (i in 0 until productsSize) {
                    products.add(OrderProduct.createFromParcel(source))
                }
            }
            var vat: Double? = null
            if (source.readInt() != 0) {
                vat = source.readDouble()
            }
            val currency = source.readString()
            var currencyLocalized: LocalizedString? = null
            if (source.readInt() != 0) {
                currencyLocalized = LocalizedString.createFromParcel(source)
            }
            var totalGross: Double? = null
            if (source.readInt() != 0) {
                totalGross = source.readDouble()
            }
            // The local names differ from the property names, but only their position in the
            // constructor call below matters.
            val CardNumber = source.readString()
            val CardBrand = source.readString()
            var totalNet: Double? = null
            if (source.readInt() != 0) {
                totalNet = source.readDouble()
            }
            val paymentDate = source.readString()
            var recurrencePayment: Boolean? = null
            if (source.readInt() != 0) {
                // The second int is the Boolean value, and any non-zero value reads as true.
                recurrencePayment = source.readInt() != 0
            }
            var id: Long? = null
            if (source.readInt() != 0) {
                id = source.readLong()
            }
            val TransactionID = source.readString()
            val status = source.readString()

            var store: Store? = null
            if (source.readInt() != 0) {
                store = Store.createFromParcel(source)
            }
            // Reads promotions last, matching the final block of writeToParcel.
            val orderPromotions = if (source.readInt() != 0) OrderPromotions.CREATOR.createFromParcel(source) else null

            // The arguments are positional and must follow the constructor's parameter order
            // exactly, or values land in the wrong fields.
            return Order(
                message, code, products, vat, currency, currencyLocalized, totalGross, CardNumber,
                CardBrand, totalNet, paymentDate, recurrencePayment, id, TransactionID, status, store,
                orderPromotions
            )
        }

        /**
         * Returns an array of nulls for Parcel to fill when it reads arrays of orders.
         */
        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

}
