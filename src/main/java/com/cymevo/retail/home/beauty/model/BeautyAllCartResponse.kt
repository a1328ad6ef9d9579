/*
 * BeautyAllCartResponse models a cart listing from JSON: an id, a location id, lists of services
 * and bundles, and the cart's location. It parcels the two ids, then each list as a count followed
 * by its items, then the location, and createFromParcel reads them back in the same order. A new
 * field must take the same position in both methods.
 */
package com.cymevo.retail.home.beauty.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BeautyAllCartResponse(
    @SerializedName("_id")val _id: String,
    @SerializedName("locationId") val locationId: String,
    @SerializedName("services") val services: List<ServiceFromAllCart>,
    @SerializedName("bundles") val bundles: List<bundleFromAllCart>,
    @SerializedName("location") val location: LocationForCart
):Parcelable {

    // Lists are written as their size followed by the items, without per-item null flags
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(locationId)
        parcel.writeInt(services.size)
        for (service in services) {
            service.writeToParcel(parcel, flags)
        }
        parcel.writeInt(bundles.size)
        for (bundle in bundles) {
            bundle.writeToParcel(parcel, flags)
        }
        location.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeautyAllCartResponse> {
        override fun createFromParcel(parcel: Parcel): BeautyAllCartResponse {
            val id = parcel.readString()!!
            val locationId = parcel.readString()!!
            val servicesCount = parcel.readInt()
            // The count sizes the list up front. With a count of 0, repeat runs no times and the
            // list stays empty.
            val services = ArrayList<ServiceFromAllCart>(servicesCount)
            repeat(servicesCount) {
                // Services are rebuilt through the parcelize parcelableCreator lookup, while
                // bundles and the location use their companion CREATOR directly. Each item creator
                // must consume exactly the bytes that its writeToParcel produced, or every later
                // read is shifted.
                services.add(parcelableCreator<ServiceFromAllCart>().createFromParcel(parcel))
            }
            val bundlesCount = parcel.readInt()
            val bundles = ArrayList<bundleFromAllCart>(bundlesCount)
            repeat(bundlesCount) {
                bundles.add(bundleFromAllCart.CREATOR.createFromParcel(parcel))
            }
            val location = LocationForCart.CREATOR.createFromParcel(parcel)
            return BeautyAllCartResponse(id, locationId, services, bundles, location)
        }

        override fun newArray(size: Int): Array<BeautyAllCartResponse?> {
            return arrayOfNulls(size)
        }
    }

}
