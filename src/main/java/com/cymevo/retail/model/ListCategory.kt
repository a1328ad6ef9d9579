/*
 * Holds a total count and an optional category list, which Gson fills from the totalCount and
 * categories keys, and passes both through an Android Parcel. Each field goes behind a 0/1
 * presence flag. The list also carries its size and each Category's own parcel form, and
 * createFromParcel reads them back in the same order.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ListCategory (
    @SerializedName("totalCount")  @Expose
     var totalCount: Double? = null,
    @SerializedName("categories")  @Expose
     var categories: List<Category>? = null
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (totalCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.totalCount!!)
        }

        if (categories== null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For two categories this writes 1, 2 and then both payloads; an empty list writes 1,
            // 0 and comes back empty rather than null.
            out.writeInt(categories!!.size);
            for( item in categories!!){
                item.writeToParcel(out, flags)
            }
        }

    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR: Parcelable.Creator<ListCategory> {
        override fun createFromParcel(parcel: Parcel): ListCategory {

            val totalCount = if (parcel.readInt() == 0) null else parcel.readDouble()
            var image:ArrayList<Category>?=null
              if(parcel.readInt()!=0){
                  val arraySize = parcel.readInt();
                   image= ArrayList(arraySize)
                  for ( i in 0 until arraySize){
                      // Category.CREATOR has to consume exactly what Category.writeToParcel wrote,
                      // or the following items are read from the wrong position.
                      image.add(Category.CREATOR.createFromParcel(parcel))
                  }
              }

            return ListCategory(totalCount,image)
        }

        override fun newArray(size: Int): Array<ListCategory?> {
            return arrayOfNulls(size)
        }

    }

}
