/*
 * Place holds a location the user picked, with an optional tag, an address, coordinates and state
 * flags. It can be turned into a backend form, but only when it is tagged. It writes itself to an
 * Android Parcel field by field, adding a presence flag before the address and before each
 * nullable number, and createFromParcel must read in the same order. The extension functions build
 * display text from the address: addressToDisplay picks parts by the DA6, DA7 or DA8 test, while
 * the dialog and toolbar versions fall back through address fields until one is non-blank.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.utils.getFormatAddress
import com.cymevo.retail.utils.listOfNotBlank

/**
 * createFromParcel passes its arguments by position, so reordering these constructor parameters
 * breaks unparcelling even if writeToParcel is updated.
 */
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
      * Returns null when tag is null. The id is sent only for synchronized places, and null is
      * sent otherwise. Coordinates come from the address, not from this place's lat/lon, and a
      * missing address gives 0.0 for both. The place's name and userInput fill the last two
      * BackendAddress slots.
      */
     fun toBackendPlace() : BackendPlace? {
        // tag is a mutable property, so let captures a stable non-null copy as it.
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
     * The write order is id, name, tag, address, lat, lon, the three booleans, userInput,
     * timeStamp, addressName, houseNumber. A new field must be added at the same position here and
     * in createFromParcel, or every later read shifts.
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
            // The address writes its fields inline, right after the flag, and Address.CREATOR
            // reads them back from the same position.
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

        // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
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

    /**
     * The Android Parcelable mechanism looks this object up by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(parcel: Parcel): Place {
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

        /**
         * Returns a null-filled array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Place?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Builds the display texts of a place; the parts used depend on the address type (DA6, DA7, DA8 or other).
 */
fun Place.addressToDisplay(): PlaceInfo {
    // The when blocks below test these flags in order, so an address that passes more than one
    // test is handled as DA6 first, then DA7, then DA8. A null address fails all three tests and
    // goes to the else branches.
    val is6 = address?.isDA6() == true
    val is7 = address?.isDA7() == true
    val is8 = address?.isDA8() == true

    // With DA8, streetNumber "12", street "Main", subLocality "Old" and locality "Town", this
    // gives "12 - Main - Old - Town". The else branch prefers formattedAddress, then
    // getFormatAddress(), then "".
    val shortAddress: String = when {
        is6 ->
            listOfNotBlank(address?.name, address?.subLocality, address?.locality)
                .joinToString(" - ")

        is7 ->
            listOfNotBlank(address?.building, address?.subLocality, address?.locality)
                .joinToString(" - ")

        is8 ->
            listOfNotBlank(
                address?.streetNumber,
                address?.street,
                address?.subLocality,
                address?.locality
            ).joinToString(" - ")

        else ->
            listOfNotBlank(address?.formattedAddress ?: address?.getFormatAddress() ?: "")
                .joinToString(" - ")
    }

    // A non-blank tag becomes the title as it is. Without one, the title is built from the same
    // parts as fullAddress, except in the else branch, which leaves out building and falls back to
    // "".
    val optionalName: String = when {
        is6 ->
            if (tag.isNullOrBlank()) {
                listOfNotBlank(
                    if (address?.building != address?.name) address?.building else "",
                    address?.name,
                    userInput,
                    address?.subLocality,
                    address?.locality
                ).joinToString(" - ")
            } else {
                // tag is a var property and cannot be smart-cast, so !! is used. isNullOrBlank
                // returning false has already shown it is non-null.
                tag!!
            }

        is7 ->
            if (tag.isNullOrBlank()) {
                listOfNotBlank(
                    address?.building,
                    userInput,
                    address?.subLocality,
                    address?.locality
                ).joinToString(" - ")
            } else {
                tag!!
            }

        is8 ->
            if (tag.isNullOrBlank()) {
                listOfNotBlank(
                    address?.building,
                    userInput,
                    address?.streetNumber,
                    address?.street,
                    address?.subLocality,
                    address?.locality
                ).joinToString(" - ")
            } else {
                tag!!
            }

        else ->
            if (tag.isNullOrBlank()) {
                listOfNotBlank(userInput, address?.formattedAddress ?: address?.getFormatAddress() ?: "")
                    .joinToString(" - ")
            } else {
                tag!!
            }
    }

    // Unlike optionalName, this ignores the tag and always includes userInput among the address
    // parts.
    val fullAddress: String = when {
        is6 ->
            listOfNotBlank(
                if (address?.building != address?.name) address?.building else "",
                address?.name,
                userInput,
                address?.subLocality,
                address?.locality
            ).joinToString(" - ")

        is7 ->
            listOfNotBlank(
                address?.building,
                userInput,
                address?.subLocality,
                address?.locality
            ).joinToString(" - ")

        is8 ->
            listOfNotBlank(
                address?.building,
                userInput,
                address?.streetNumber,
                address?.street,
                address?.subLocality,
                address?.locality
            ).joinToString(" - ")

        else ->
            listOfNotBlank(
                address?.building,
                userInput,
                address?.formattedAddress ?: address?.getFormatAddress()
            ).joinToString(" - ")
    }
    // The first argument is true exactly when the title was built from address parts because no
    // usable tag exists.
    return PlaceInfo(tag.isNullOrBlank(), optionalName, shortAddress, fullAddress)
}

/**
 * Both of the first two branches join neighborhood, subLocality and locality. The chain then tries
 * name, building, the street pair and formattedAddress, and falls back to "--".
 */
fun Place.addressToDisplayInDialog(): String {
    return when {
        !address?.subLocality.isNullOrBlank() && !address?.locality.isNullOrBlank() ->
            listOfNotBlank(
                address?.neighborhood,
                address?.subLocality,
                address?.locality
            )
                .joinToString(" - ")

        !address?.locality.isNullOrBlank() ->
            listOfNotBlank(
                address?.neighborhood,
                address?.subLocality,
                address?.locality
            )
                .joinToString(" - ")

        !address?.name.isNullOrBlank() -> address?.name ?: "--"
        !address?.building.isNullOrBlank() -> address?.building ?: "--"
        // Used only when both parts are non-blank, for example "12 - Main".
        !address?.streetNumber.isNullOrBlank() && !address?.street.isNullOrBlank() -> "${address?.streetNumber} - ${address?.street}"
        else -> address?.formattedAddress ?: "--"
    }
}

/**
 * Uses the same fallback chain as the dialog text, but a non-blank tag takes priority and locality
 * parts are never used.
 */
fun Place.addressToDisplayInToolbar(): String {
    return when {
        !tag.isNullOrBlank() -> tag ?: "--"
        !address?.name.isNullOrBlank() -> address?.name ?: "--"
        !address?.building.isNullOrBlank() -> address?.building ?: "--"
        !address?.streetNumber.isNullOrBlank() && !address?.street.isNullOrBlank() -> "${address?.streetNumber} - ${address?.street}"
        else -> address?.formattedAddress ?: "--"
    }

}

/**
 * userInput only has to be non-null, so an empty string passes. tag needs at least one character,
 * so a whitespace-only tag counts as valid here even though the display functions treat it as
 * blank.
 */
fun Place.isValid() : Boolean {
    return userInput != null && tag?.isNotEmpty() == true
}
