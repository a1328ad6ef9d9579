package com.cymevo.retail.home.beauty.model.request

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * Request structure for the prebooking summary API
 *
 * @param locationId Id of the location
 * @param chainId Id of the chain
 * @param staff preferred staff member
 * @param date preferred date selected by user
 * @param timeSlot Time slot from available time slot
 * @param couponCode coupon code
 */

data class PreBookingSummaryRequest(
    val locationId: Long,
    val chainId: Int,
    val staff: String? = null,
    val date: String? = null,
    val swanExclusive: Boolean? = false,
    val timeSlot: TimeSlot?=null,
    val couponCode: String?=null,
    var polygonId: String?,
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel exactly. A new field has to be
     * added at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(locationId)
        parcel.writeInt(chainId)
        parcel.writeString(staff)
        parcel.writeString(date)
        // Because swanExclusive is nullable, a presence int comes first. Null writes only 0, and
        // true writes 1 then 1.
        if (swanExclusive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (swanExclusive) 1 else 0)
        }
        // Same presence flag for timeSlot. TimeSlot then writes its own fields inline.
        if (timeSlot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timeSlot.writeToParcel(parcel, flags)
        }
        parcel.writeString(couponCode)
        parcel.writeString(polygonId)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator through a static field named CREATOR, so this companion keeps
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<PreBookingSummaryRequest> {
        override fun createFromParcel(parcel: Parcel): PreBookingSummaryRequest {
            // Nullable values are preceded by a presence flag, matching writeToParcel
            return PreBookingSummaryRequest(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcelableCreator<TimeSlot>().createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PreBookingSummaryRequest?> {
            return arrayOfNulls(size)
        }
    }
}
