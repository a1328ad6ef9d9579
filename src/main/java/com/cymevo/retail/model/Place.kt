package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

data class Place(var id:String = "-1",
                 var name: String?=null,
                 var tag: String?=null,
                 var address: Address?=null,
                 var lat:Double?=null,
                 var lon:Double?=null,
                 var isSelected : Boolean = false,
                 var isSynchronized: Boolean =false,
                 var checked :Boolean =false,
                 var  userInput : String? = null,
                var  timeStamp :Long?=null,
                 var addressName: String? = null,
                 var houseNumber: String? = null) : Parcelable {

     /**
      * Returns null whenever tag is null. The id is sent only when isSynchronized is true, and a
      * missing address latitude or longitude is sent as 0.0.
      */
     fun toBackendPlace() : BackendPlace? {
        tag?.let {
            val place =  BackendPlace(
                if (isSynchronized) id else null, it,
                BackendAddress(
                    address?.name,
                    address?.locality,
                    address?.subLocality,
                    address?.countryCode,
                    address?.countryName,
                    address?.building,
                    address?.street,
                    address?.streetNumber,
                    address?.latitude ?: 0.0 ,
                    address?.longitude ?: 0.0 ,
                    address?.addressTypes,
                    address?.location_type,
                    address?.formattedAddress,
                    name,
                    userInput)
            )
            return place
        }

        return null
     }

    /**
     * The write order here must match createFromParcel exactly; adding, removing or reordering one
     * write shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(tag)

        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        if(address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address!!.writeToParcel(parcel,flags)
        }

        if(lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lat!!)
        }

        if(lon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lon!!)
        }

        // Booleans are stored as ints; the reader treats any nonzero value as true.
        parcel.writeInt(if(isSelected)1 else 0)
        parcel.writeInt(if( isSynchronized)1 else 0)
        parcel.writeInt(if( checked)1 else 0)

        parcel.writeString(userInput)

        if(timeStamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timeStamp!!)
        }
        parcel.writeString(addressName)
        parcel.writeString(houseNumber)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(parcel: Parcel): Place {
            // Arguments are evaluated in order, so each presence flag is read first and decides
            // whether its value follows, mirroring writeToParcel.
            return Place(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),

                if(parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),

                when(parcel.readInt()) {0 -> { false }else -> { true}},
                when(parcel.readInt()) {0 -> { false }else -> { true}},
                when(parcel.readInt()) {0 -> { false }else -> { true}},
                parcel.readString(),
                if(parcel.readInt() == 0) null else (parcel.readLong()),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Place?> {
            return arrayOfNulls(size)
        }
    }
}
