/*
 * Holds a count and an optional list of Discount values, and moves them between Android components
 * through a Parcel. writeToParcel writes a 0/1 presence flag before each field, and writes the
 * list as its size followed by each Discount's own parcel form. createFromParcel reads the same
 * sequence in the same order, so the two methods must change together.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.product_discount.Discount

data class StoreOffers(
    val totalCount: Int?,
    val data: List<Discount>? = null
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<StoreOffers> {
        override fun createFromParcel(parcel: Parcel): StoreOffers {
            // Each field reads its flag first, so the entries 1 then 7 give totalCount = 7, while
            // a lone 0 gives null without consuming another value.
            return StoreOffers(
                if(parcel.readInt()==0) null else parcel.readInt(),
                if(parcel.readInt()==0) null else arrayListOf<Discount>().also { array ->
                    repeat(parcel.readInt()){
                        array.add(Discount.CREATOR.createFromParcel(parcel))
                    }
                })
        }

        override fun newArray(size: Int): Array<StoreOffers?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(totalCount == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(totalCount)
        }
        if(data == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach { discount ->
                discount.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
