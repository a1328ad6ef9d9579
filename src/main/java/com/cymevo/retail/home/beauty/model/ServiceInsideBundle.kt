/*
 * Represents one service inside a bundle, combining JSON fields (read via Gson annotations) with
 * mutable client-side selection, bundle and price state, and writes itself to an Android Parcel by
 * hand. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same
 * order. Each nullable non-string field is preceded by an int flag, 0 for null and 1 for present.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class ServiceInsideBundle(
    @SerializedName("_id") val id: String,
    @LocalizedField(name = "name") val name: String,
    val nameLocalized: LocalizedString?,
    @LocalizedField(name = "description") val description: String?,
    val duration: Long?,
    val descriptionLocalized: LocalizedString?,

    var isSelected: Boolean = false,

    var isBundle: Boolean = false,
    var price: Double? = 0.0,
    var selectedServices: List<String>? = null
) : Localizable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // The flag tells createFromParcel whether to call LocalizedString.CREATOR; a null name
        // writes only the int 0 and nothing more.
        if(nameLocalized == null) out.writeInt(0) else {
            out.writeInt(1)
            nameLocalized.writeToParcel(out, flags)
        }
        // No flag here because writeString accepts null and readString returns it.
        out.writeString(description)
        if(duration == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(duration)
        }
        if(descriptionLocalized == null) out.writeInt(0) else {
            out.writeInt(1)
            descriptionLocalized.writeToParcel(out, flags)
        }
        // Booleans travel as ints: true writes 1, and the reader treats any non-zero value as
        // true.
        out.writeInt(if(isSelected) 1 else 0)
        out.writeInt(if(isBundle) 1 else 0)
        // The flag keeps a null price apart from the default 0.0 on the way back.
        if(price == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(price!!)
        }
        // A null list is written as a null list, so createStringArrayList returns null rather than
        // an empty list.
        out.writeStringList(selectedServices)
    }

    companion object CREATOR : Parcelable.Creator<ServiceInsideBundle> {
        override fun createFromParcel(parcel: Parcel): ServiceInsideBundle {
            // Reads mirror the write order one-for-one, so adding a field means inserting it at
            // the same position in both methods. The !! on id and name holds because writeToParcel
            // always writes those non-null values.
            return ServiceInsideBundle(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                nameLocalized = if(parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                description = parcel.readString(),
                duration = if(parcel.readInt() == 0) null else parcel.readLong(),
                descriptionLocalized = if(parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                isSelected = parcel.readInt() != 0,
                isBundle = parcel.readInt() != 0,
                price = if(parcel.readInt() == 0) null else parcel.readDouble(),
                selectedServices = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ServiceInsideBundle?> {
            return arrayOfNulls(size)
        }
    }
}
