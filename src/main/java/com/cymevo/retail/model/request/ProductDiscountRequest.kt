/*
 * Packs a discount search into a Parcel and back: a product name plus category, subcategory, store
 * and brand id arrays. The constructor reads fields in exactly the order writeToParcel writes
 * them. The three boxed arrays use a presence flag, then a size and the elements. storeId, a
 * primitive IntArray, uses Parcel's own int array encoding instead.
 */
package com.cymevo.retail.model.request

import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults differ: categoryId, storeId and brandId start as empty arrays and subCategoryId as
 * null, and the parcel form keeps empty and null apart.
 */
data class ProductDiscountRequest(
    val productName: String? = null,
    val categoryId: Array<Int?>? = emptyArray(),
    val subCategoryId: Array<Int?>? = null,
    val storeId: IntArray? = intArrayOf(),
    val brandId: Array<Int?>? = emptyArray()
) : Parcelable {
    // Boxed arrays are preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
            parcel.readInt()
        },
        if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
            parcel.readInt()
        },
        parcel.createIntArray(),
        if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
            parcel.readInt()
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        categoryId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Elements are unboxed with !!, so a null inside the array throws while writing; an
            // empty array writes 1 then 0.
            it.forEach { id ->
                parcel.writeInt(id!!)
            }

        }?: parcel.writeInt(0)

        subCategoryId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { id ->
                parcel.writeInt(id!!)
            }

        }?: parcel.writeInt(0)

        // writeIntArray stores a length of -1 for null, which createIntArray reads back as null,
        // so this field needs no extra flag.
        parcel.writeIntArray(storeId)
        brandId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { id ->
                parcel.writeInt(id!!)
            }

        }?: parcel.writeInt(0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductDiscountRequest> {
        override fun createFromParcel(parcel: Parcel): ProductDiscountRequest {
            return ProductDiscountRequest(parcel)
        }

        override fun newArray(size: Int): Array<ProductDiscountRequest?> {
            return arrayOfNulls(size)
        }
    }
}
