/*
 * Holds a list of expense items with a total, category id and name, icon, color and percent, which
 * Gson partly fills, and copies all seven fields through an Android Parcel. writeToParcel and
 * createFromParcel must handle them in the same order: items, totalValue, categoryId,
 * categoryName, icon, color, percent. The list and the nullable numbers carry a 0/1 presence flag,
 * while the strings rely on writeString's own null handling.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * icon, color and percent have no SerializedName/Expose annotations. percent alone defaults to 1.0 instead of
 * null.
 */
data class ListExpenses (
    @SerializedName("items")  @Expose
     var items: List<ExpensesDetailsModel>? = null,
    @SerializedName("totalValue")  @Expose
     var totalValue: Double? = null,
    @SerializedName("categoryId")  @Expose
     var categoryId: Int? = null,
    @SerializedName("categoryName")  @Expose
     var categoryName: String? = null,

     var icon: String? = null,
    var color: String? = null,
     var percent : Double? = 1.0
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (items== null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes before the items so the reader knows how many ExpensesDetailsModel
            // payloads to consume; an empty list writes 1, 0 and reads back empty, not null.
            out.writeInt(items!!.size);
            for( item in items!!){
                item.writeToParcel(out, flags)
            }
        }


        if (totalValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.totalValue!!)
        }

        if (categoryId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.categoryId!!)
        }
        // No flag is needed here because writeString records a null itself and readString returns
        // it.
        out.writeString( categoryName)
        out.writeString( icon)
        out.writeString( color)

        if (percent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.percent!!)
        }

    }

    companion object CREATOR: Parcelable.Creator<ListExpenses> {
        /**
         * Reads run in write order, so swapping any two of them would shift every later value.
         */
        override fun createFromParcel(parcel: Parcel): ListExpenses {

            var totalItems:ArrayList<ExpensesDetailsModel>?=null
            if(parcel.readInt()!=0){
                val arraySize = parcel.readInt();
                totalItems= ArrayList(arraySize)
                for ( i in 0 until arraySize){
                    totalItems.add(ExpensesDetailsModel.CREATOR.createFromParcel(parcel))
                }
            }

            val total = if (parcel.readInt() == 0) null else parcel.readDouble()
            // categoryId is written with writeInt, so both its flag and its value are read as
            // ints.
            val categoryId = if (parcel.readInt() == 0) null else parcel.readInt()
            val categoryName = parcel.readString()
            val icon = parcel.readString()
            val color = parcel.readString()
            // An explicitly null percent comes back null rather than as the 1.0 default, since the
            // value read here is always passed to the constructor.
            val percent = if (parcel.readInt() == 0) null else parcel.readDouble()

            return ListExpenses(totalItems,total,categoryId,categoryName,icon,color,percent)
        }

        override fun newArray(size: Int): Array<ListExpenses?> {
            return arrayOfNulls(size)
        }

    }

}
