/*
 * Holds the filters of a product search and flattens them into an Android Parcel so the request
 * can be passed between components. writeToParcel emits the fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two methods must change
 * together. Nullable numbers carry a presence flag, while the two strings rely on the Parcel's own
 * handling of null strings.
 */
package com.cymevo.retail.model.request

import android.os.Parcel
import android.os.Parcelable

data class ProductOnlineShoppingRequest(

        val productName: String? = null,
        val categoryId: Int? = null,
        val subCategoryId: Int? = null,
        val storeId: Int? = null,
        val storeIds: List<Int>? = null,
        val brandId: Int? = null,
        val locale: String?,
        val includeUnavailable: Boolean = false,
        val boost: Boolean? = null

) : Parcelable {

    // The search results' form: query is productName, includeCategory categoryId, storeId the list of
    // storeIds and language the locale.
    constructor(query: String?, includeCategory: Int?, storeId: List<Int>?, brandId: Int?, language: String?, boost: Boolean?) :
            this(productName = query, categoryId = includeCategory, storeIds = storeId, brandId = brandId, locale = language, boost = boost)

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        }
        if (subCategoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subCategoryId)
        }
        if (storeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(storeId)
        }
        // The list becomes a flag, then the size, then the elements: [4, 9] is written as 1, 2, 4,
        // 9, and an empty list as 1, 0, which reads back as an empty list rather than null.
        if (storeIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(storeIds.size)
            for (number in storeIds) {
                parcel.writeInt(number)
            }
        }
        if (brandId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(brandId)
        }
        parcel.writeString(locale)
        // includeUnavailable is never null, so it takes a single int with no flag.
        parcel.writeInt(if (includeUnavailable) 1 else 0)
        // When set, boost takes two ints: false gives 1, 0 and true gives 1, 1, while null gives a
        // single 0.
        if (boost == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (boost) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductOnlineShoppingRequest> {
        override fun createFromParcel(parcel: Parcel): ProductOnlineShoppingRequest {
            val productName = parcel.readString()
            // A zero flag means no value was written, so the second readInt only runs when the
            // flag is 1.
            val categoryId = if (parcel.readInt() == 0) null else parcel.readInt()
            val subCategoryId = if (parcel.readInt() == 0) null else parcel.readInt()
            val storeId = if (parcel.readInt() == 0) null else parcel.readInt()
            val storeIds: ArrayList<Int>?
            if (parcel.readInt() == 0) {
                storeIds = null
            } else {
                val size = parcel.readInt()
                // The capacity is set from the written size, and the loop then reads exactly that
                // many ints.
                storeIds = ArrayList(size)
                for (i in 0 until size) {
                    storeIds.add(parcel.readInt())
                }
            }
            val brandId = if (parcel.readInt() == 0) null else parcel.readInt()
            val locale = parcel.readString()
            val includeUnavailable = parcel.readInt() != 0
            val boost = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The arguments go by position, so their order must match the primary constructor's
            // parameters.
            return ProductOnlineShoppingRequest(productName, categoryId, subCategoryId, storeId, storeIds, brandId,
                    locale, includeUnavailable, boost)
        }

        override fun newArray(size: Int): Array<ProductOnlineShoppingRequest?> {
            return arrayOfNulls(size)
        }
    }

}
