/*
 * Pairs a display string with a price as a Parcelable. writeToParcel emits the string and then the
 * double, and CREATOR reads them back in that same order.
 */
package com.cymevo.retail.mybookings.beauty.models

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.utils.Localizable

data class AppointmentWithQuantity(
    var nameWithQuantity: String,
    var price: Double
) : Parcelable , Localizable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nameWithQuantity)
        parcel.writeDouble(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppointmentWithQuantity> {
        /**
         * readString()!! would throw if that slot held null, but writeToParcel never writes one
         * because nameWithQuantity is non-null.
         */
        override fun createFromParcel(parcel: Parcel): AppointmentWithQuantity {
            return AppointmentWithQuantity(
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<AppointmentWithQuantity?> {
            return arrayOfNulls(size)
        }
    }
}
