/*
 * Identifies a product by store, chain and barcode, and parcels them as two ints followed by a
 * long. All three are non-null primitives, so no presence flags are needed.
 */
package com.cymevo.retail.model.request

import android.os.Parcel
import android.os.Parcelable

class ProductsByBarCodeAndStoreRequest(
    val storeId: Int,
    val chainId: Int,
    val barcode: Long) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(storeId)
        parcel.writeInt(chainId)
        parcel.writeLong(barcode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductsByBarCodeAndStoreRequest> {
        override fun createFromParcel(parcel: Parcel): ProductsByBarCodeAndStoreRequest {
            // The values are read in write order: storeId, chainId, then barcode. Swapping the two
            // ints on either side would silently exchange the ids.
            return ProductsByBarCodeAndStoreRequest(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong() )
        }

        override fun newArray(size: Int): Array<ProductsByBarCodeAndStoreRequest?> {
            return arrayOfNulls(size)
        }
    }
}
