/*
 * Holds the fields of a beauty booking order and flattens them into an Android Parcel.
 * writeToParcel writes the fields in a fixed sequence, and the Parcel constructor reads them back
 * in that same sequence, so any field added, removed or reordered must change in both places
 * together. Nullable numbers and nested objects are preceded by an int presence flag.
 */
package com.cymevo.retail.home.beauty.model.request

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.DeliveryAddressComponents
import com.cymevo.retail.model.LatLng

/**
 * Every field except bookingSource is mutable and defaults to null, zero or false, so a caller can
 * start from an empty request and set only what it needs.
 */
data class BeautyOnlineOrderRequest constructor(
    var paymentMethod: String? = null,
    var recurrenceId: String? = null,
    var couponCode: String? = null,
    var walletPointsToRedeem: Int = 0,
    var locationId: Long? = null,
    var chainId: Int? = null,
    var timeSlot: TimeSlot? = null,
    var redeemWallet: Boolean = false,
    var swanExclusive: Boolean = false,
    var bookingComments: String? = null,
    var bookingAddress: String? = null,
    var bookingAddressComponents: DeliveryAddressComponents? = null,
    var location: LatLng? = null,
    var polygonId: String? = null,
    val bookingSource: String = "android"
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them: an int flag of 0 means the
     * following nullable value is absent, and booleans come back from ints where any nonzero value
     * is true. bookingSource uses !! because writeToParcel writes it from a non-null property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcelableCreator<TimeSlot>().createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<DeliveryAddressComponents>().createFromParcel(
            parcel
        ),
        if (parcel.readInt() != 0) LatLng.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentMethod)
        parcel.writeString(recurrenceId)
        parcel.writeString(couponCode)
        parcel.writeInt(walletPointsToRedeem)
        // The presence flag goes first: a locationId of 42 writes 1 and then the long 42, while
        // null writes only 0, which the constructor checks before it tries to read a long.
        if (locationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(locationId!!)
        }
        if (chainId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chainId!!)
        }
        if (timeSlot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own fields right after the flag, and the constructor
            // reads them back through TimeSlot's parcelize creator.
            timeSlot?.writeToParcel(parcel, flags)
        }
        // Booleans travel as ints, 1 for true and 0 for false.
        parcel.writeInt(if (redeemWallet) 1 else 0)
        parcel.writeInt(if (swanExclusive) 1 else 0)
        parcel.writeString(bookingComments)
        parcel.writeString(bookingAddress)
        if (bookingAddressComponents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bookingAddressComponents?.writeToParcel(parcel, flags)
        }
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // location is read back through LatLng.CREATOR rather than parcelableCreator, but it
            // uses the same flag layout.
            location?.writeToParcel(parcel, flags)
        }
        parcel.writeString(polygonId)
        parcel.writeString(bookingSource)
    }

    /**
     * Returns 0, which reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so that it is exposed as the static CREATOR field that
     * Android uses to rebuild instances; newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<BeautyOnlineOrderRequest> {
        override fun createFromParcel(parcel: Parcel): BeautyOnlineOrderRequest {
            return BeautyOnlineOrderRequest(parcel)
        }

        override fun newArray(size: Int): Array<BeautyOnlineOrderRequest?> {
            return arrayOfNulls(size)
        }
    }
}
