/*
 * Moves a product and its recommendations between Android components through a Parcel.
 * writeToParcel writes a 0/1 presence flag before each field, and a size before the recommendation
 * items. createFromParcel must read these flags and values in exactly the same order, or every
 * later value is misread.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.Product

data class ProductResponse(
    val product: Product?, // The requested product
    val recommendations: List<Product>? // Recommendations for the item
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProductResponse> {
        override fun createFromParcel(parcel: Parcel) : ProductResponse {
            return ProductResponse(
                if(parcel.readInt() == 0) { null } else { Product.createFromParcel(parcel) },
                if(parcel.readInt() == 0) { null } else { (0 until parcel.readInt()).map { Product.createFromParcel(parcel) }.toMutableList() }
            )
        }

        override fun newArray(size: Int): Array<ProductResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        product.let { if(it == null) { dest.writeInt(0) } else { dest.writeInt(1); it.writeToParcel(dest, flags) } }
        recommendations.let { if(it == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeInt(it.size); it.forEach { it.writeToParcel(dest, flags) } } }
    }
}
