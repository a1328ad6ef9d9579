/*
 * Pairs an optional Store with an optional list of RecommendedProduct values and moves them
 * through an Android Parcel. writeToParcel writes a 0/1 flag for the store and then the store's
 * own data, then a flag, a count and each product in turn. createFromParcel reads these back in
 * exactly that order through the Store and RecommendedProduct creators, so the two methods must
 * stay in step.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.Store

data class StoreProductItem(
    val store: Store? = null,
    val products: List<RecommendedProduct>? = null
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<StoreProductItem> {
        override fun createFromParcel(parcel: Parcel): StoreProductItem {
            return StoreProductItem(
                store = if(parcel.readInt()==0) null else Store.CREATOR.createFromParcel(parcel),
                products = if(parcel.readInt()==0) null else arrayListOf<RecommendedProduct>().also { array ->
                    repeat(parcel.readInt()){
                        array.add(RecommendedProduct.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<StoreProductItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(store == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            store.writeToParcel(parcel, flags)
        }
        if(products == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            products.forEach { product ->
                product.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
