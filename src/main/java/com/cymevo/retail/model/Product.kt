/*
 * Holds a product's fields and flattens them into an Android Parcel in a fixed field order, which
 * CREATOR reads back in that same order to rebuild the object. Nullable numbers and nested objects
 * are each preceded by an int flag, 0 for null and 1 for present, and booleans travel as ints. The
 * nested Error type follows the same scheme, and Product writes and reads it inline.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

/**
 * All fields but error are var, so callers can change a product in place; quantity defaults to 1.
 */
data class Product(
        var name: String? = null,
        var chain: Int? = null,
        var barcode: Long? = null,
        var brandId: Long? = null,
        var categoryId: Long? = null,
        var categoryName: String? = null,
        var imageUrls: List<String>? = null,
        var price: Double? = null,
        var currency: String? = null,
        var quantity: Int = 1,
        var isEnabled: Boolean = false,
        var promotion: Promotion? = null,
        var totalSum: Double? = null,
        var prepareToRemove: Boolean = false,
        val error: Error? = null,
        var animate: Boolean = false
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // Each nullable number writes a presence flag first: chain = 5 writes 1 then 5, while null
        // writes only 0, so the reader must check the flag before reading a value.
        if (this.chain == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.chain!!)
        }
        if (this.barcode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.barcode!!)
        }
        if (this.brandId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.brandId!!)
        }
        if (this.categoryId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.categoryId!!)
        }
        out.writeString(categoryName)
        out.writeStringList(imageUrls)
        if (this.price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.price!!)
        }
        out.writeString(currency)
        out.writeInt(quantity)
        // Booleans are written as 1 or 0 and read back as != 0.
        out.writeInt(if (isEnabled) 1 else 0)
        if (this.promotion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The promotion's fields are written inline after its flag, not through
            // writeParcelable, so reading relies on Promotion.CREATOR consuming exactly what this
            // call wrote.
            promotion!!.writeToParcel(out, flags)
        }
        if (this.totalSum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalSum!!)
        }
        out.writeInt(if (prepareToRemove) 1 else 0)
        if (this.error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // error is a val, so it is smart-cast here without !!; it is read back by calling
            // Error.CREATOR directly.
            error.writeToParcel(out, flags)
        }
        out.writeInt(if (animate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * details may be any Parcelable; writeParcelable records its class so that readParcelable can
     * rebuild the right type.
     */
    data class Error(val message: String?, val code: Int?, val details: Parcelable? = null) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(message)
            if (this.code == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(this.code!!)
            }
            out.writeParcelable(details, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                // Arguments are evaluated left to right in write order, and details is loaded with
                // Error's class loader.
                return Error(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readParcelable(Error::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Product> {

        override fun createFromParcel(parcel: Parcel): Product {
            // Each argument consumes the parcel in the order writeToParcel produced it, so adding,
            // removing or reordering a field means changing both methods together.
            return Product(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Promotion.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readInt() != 0,
                if (parcel.readInt() != 0) {
                    Error.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
