/*
 * Category list with a total count, which Gson reads from JSON and Android passes between
 * components as a Parcelable. Each field is written as a 0/1 presence flag followed by its value,
 * and the CREATOR reads them back in the same order.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.Category
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoriesWithDiscountByStores(@Expose @SerializedName("totalCount") var totalCount: Int? = null,
                                          @Expose @SerializedName("data") var data: List<Category>? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (totalCount == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(totalCount!!)
        }

        if (data == null) writeInt(0)
        else {
            writeInt(1)
            // The size comes before the categories so the reader knows how many to rebuild; for
            // example, two categories write 1, 2 and then each category's fields inline.
            writeInt(data!!.size)
            for (category in data!!) {
                category.writeToParcel(dest, flags)
            }
        }
        // Makes the with block, and so writeToParcel, evaluate to Unit.
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesWithDiscountByStores> = object : Parcelable.Creator<CategoriesWithDiscountByStores> {
            // Presence flag, then the value; the list is written as its size followed by each category
            override fun createFromParcel(source: Parcel): CategoriesWithDiscountByStores = CategoriesWithDiscountByStores(
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else List(source.readInt()) { Category.CREATOR.createFromParcel(source) }
            )

            override fun newArray(size: Int): Array<CategoriesWithDiscountByStores?> = arrayOfNulls(size)
        }
    }
}
