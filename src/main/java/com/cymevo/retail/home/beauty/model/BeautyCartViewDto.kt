/*
 * Holds one cart entry for the beauty screens, made of an optional service, an optional bundle,
 * prices, quantity, an item id and optional staff, slot and date strings, and flattens it to an
 * Android Parcel. The secondary constructor reads the fields in exactly the order writeToParcel
 * writes them, so the two must change together. CREATOR connects both to the framework.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

data class BeautyCartViewDto(
    val service: ServicesFromCart?,
    val bundle: BundlesFromCart?,
    val price: Double,
    val totalPrice: Double,
    var quantity: Int,
    val cartItemId: String,
    var staffId: String? = null,
    var slot: String? = null,
    var date: String? = null
) : Parcelable {
    /**
     * Each nullable nested object is preceded by an int flag: 0 means null and nothing follows,
     * and any other value means the object's own fields follow. cartItemId is asserted non-null,
     * so a parcel holding a null string in that position throws on read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            ServicesFromCart.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            BundlesFromCart.CREATOR.createFromParcel(parcel)
        },
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (service == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            service.writeToParcel(parcel, flags)
        }
        if (bundle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bundle.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(price)
        parcel.writeDouble(totalPrice)
        parcel.writeInt(quantity)
        parcel.writeString(cartItemId)
        parcel.writeString(staffId)
        parcel.writeString(slot)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeautyCartViewDto> {
        override fun createFromParcel(parcel: Parcel): BeautyCartViewDto {
            return BeautyCartViewDto(parcel)
        }

        override fun newArray(size: Int): Array<BeautyCartViewDto?> {
            return arrayOfNulls(size)
        }
    }

}
