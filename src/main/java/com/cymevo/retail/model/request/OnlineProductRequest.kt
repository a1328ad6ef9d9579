/*
 * Carries the filter and sort options of a product search across Android component or process
 * boundaries by flattening them into a Parcel. writeToParcel emits fields in declaration order,
 * and the Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that
 * same order, so adding, removing or reordering a field means changing both sides together.
 * Nullable ints and int lists are written as a presence flag followed by the value, or by a size
 * and the elements. The last three fields go through Parcel.writeValue and readValue instead.
 */
package com.cymevo.retail.model.request

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field has a default, so a caller sets only the filters it needs; includeUnavailable alone
 * defaults to true.
 */
data class OnlineProductRequest(
    val categoryId: Int? = null,
    val subCategoryId: Int? = null,
    val storeId: Int? = null,
    val brandId: Int? = null,
    val chainId: Int? = null,
    val productName: String? = null,
    val promotionsOnly: Boolean = false,
    val brands: List<Int>? = null,
    val tags: List<Int>? = null,
    val sortBy: String? = null,
    val sortOrderByPrice: Int? = null,
    val includeUnavailable: Boolean = true,
    val includeTags: Boolean = false,
    val withSubcategories: Boolean? = null,
    val handle_store_null: Boolean? = null,
    val storeIds: List<Int?>? = null
) : Parcelable {

    // Nullable values are preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Int>(size).apply {
                // The size comes from the int read just before, so a size of 0 yields an empty
                // list, which stays distinct from the null case signalled by the leading 0 flag.
                for (i in 0 until size) this.add(parcel.readInt())
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Int>(size).apply {
                for (i in 0 until size) this.add(parcel.readInt())
            }
        },
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Int::class.java.classLoader) as List<Int?>?
    )

    /**
     * Each write here must be mirrored by a read at the same position in the Parcel constructor; a
     * single mismatch shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Example: categoryId 12 writes 1 then 12, while null writes only 0, which is why the
        // reader checks the first int before reading a second.
        categoryId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)

        subCategoryId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)

        storeId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)

        brandId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)

        chainId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)

        parcel.writeString(productName)
        parcel.writeInt(if (promotionsOnly) 1 else 0)

        // The list layout is flag, size, elements, so brands [4, 9] writes 1, 2, 4, 9.
        brands?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { id ->
                parcel.writeInt(id)
            }
        }?: parcel.writeInt(0)

        tags?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { id ->
                parcel.writeInt(id)
            }
        }?: parcel.writeInt(0)

        parcel.writeString(sortBy)

        // This uses the same flag layout as the ids; the reader tests != 0 rather than == 0, which
        // picks the same branch.
        sortOrderByPrice?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)

        parcel.writeInt(if (includeUnavailable) 1 else 0)
        parcel.writeInt(if (includeTags) 1 else 0)
        // writeValue tags each value with its type, so these nullable Booleans and the storeIds
        // list can be null without a separate flag; the constructor casts what readValue returns.
        parcel.writeValue(withSubcategories)
        parcel.writeValue(handle_store_null)
        parcel.writeValue(storeIds)
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by the CREATOR name to rebuild instances from a Parcel and to
     * make typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<OnlineProductRequest> {
        override fun createFromParcel(parcel: Parcel): OnlineProductRequest {
            return OnlineProductRequest(parcel)
        }

        override fun newArray(size: Int): Array<OnlineProductRequest?> {
            return arrayOfNulls(size)
        }
    }
}
