/*
 * Holds one cart line, which is either a ServicesFromCart or a BundlesFromCart, together with its
 * quantity and cart item id. Gson builds it through ServicesWithQuantityDeserializer, named in
 * @JsonAdapter. Parcel support writes quantity, two flagged objects and the id, and CREATOR reads
 * them back in that order.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Services with quantity (Value object)
 */
@JsonAdapter(ServicesWithQuantityDeserializer::class)
data class ServicesWithQuantity(
    var quantity: Int = 0,
    @SerializedName("services")
    val service: ServicesFromCart? = null,
    @SerializedName("bundles")
    val bundle: BundlesFromCart? = null,
    @SerializedName("_id")
    val cartItemId: String? = null
) : Parcelable {

    // Nullable objects are written with a leading presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // quantity goes first, so createFromParcel must read it before either presence flag.
        parcel.writeInt(quantity)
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
        // writeString accepts null, and readString returns it unchanged, so an absent id needs no
        // flag.
        parcel.writeString(cartItemId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServicesWithQuantity> {
        /**
         * The bundle check is written as != 0 rather than == 0, but it decodes the same 0/1 flag
         * as the service check.
         */
        override fun createFromParcel(parcel: Parcel): ServicesWithQuantity {
            return ServicesWithQuantity(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else ServicesFromCart.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) BundlesFromCart.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ServicesWithQuantity?> {
            return arrayOfNulls(size)
        }
    }
}
