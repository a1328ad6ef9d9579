/*
 * Carries a search result (a total count plus lists of discounts and categories) through
 * hand-written Parcelable code. writeToParcel writes the count, then each list as its size
 * followed by its elements, and createFromParcel reads them back in exactly that order.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.product_discount.Discount

data class OnlineSearchResponse(
    val totalCount:Int,
    val data:MutableList<Discount>,
    val categories:MutableList<Category>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OnlineSearchResponse> {
        override fun createFromParcel(parcel: Parcel): OnlineSearchResponse {
            val totalCount=parcel.readInt()

            // Each list is read as a size followed by that many elements, so any change to the
            // write order in writeToParcel misaligns every later read.
            val dataSize=parcel.readInt()
            val data= ArrayList<Discount>(dataSize)
            repeat(dataSize){
                data.add(Discount.CREATOR.createFromParcel(parcel))
            }

            val categoriesSize=parcel.readInt()
            val categories= ArrayList<Category>(categoriesSize)
            repeat(categoriesSize){
                categories.add(Category.CREATOR.createFromParcel(parcel))
            }

            return OnlineSearchResponse(totalCount,data, categories)
        }

        override fun newArray(size: Int): Array<OnlineSearchResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int =0

    override fun writeToParcel(out: Parcel,flag:Int){
        out.writeInt(this.totalCount)

        // The size goes before the elements so the reader knows how many to read; an empty list
        // writes just 0.
        out.writeInt(this.data.size)
        this.data.forEach {
            it.writeToParcel(out,flag)
        }

        out.writeInt(this.categories.size)
        this.categories.forEach {
            it.writeToParcel(out,flag)
        }
    }
}
