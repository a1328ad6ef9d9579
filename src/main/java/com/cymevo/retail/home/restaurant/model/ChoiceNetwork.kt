/*
 * Describes a choice as received from the network, with plain and localized texts and an active
 * flag. It is parcelled by hand in a fixed field order that CREATOR mirrors. Nullable
 * LocalizedString fields are prefixed by a 0 or 1 presence flag, and the boolean is stored as an
 * int.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

import com.google.gson.annotations.SerializedName

data class ChoiceNetwork(
        @SerializedName("choiceId") val choiceId: String,
        @SerializedName("price") val price: Double,
        @LocalizedField(name = "name") @SerializedName("name") val name: String,
        @SerializedName("nameLocalized") val nameLocalized: LocalizedString?,
        @SerializedName("descriptionLocalized") val descriptionLocalized: LocalizedString?,
        @LocalizedField(name = "description") val description: String?,
        @SerializedName("active") val isActive: Boolean
) : Parcelable, Localizable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(choiceId)
        out.writeDouble(price)
        out.writeString(name)
        // Flag 0 means null. Flag 1 is followed by the LocalizedString's own data, which
        // createFromParcel reads only after seeing 1.
        if (nameLocalized == null) out.writeInt(0)
        else {
            out.writeInt(1)
            nameLocalized.writeToParcel(out, flags)
        }
        if (descriptionLocalized == null) out.writeInt(0)
        else {
            out.writeInt(1)
            descriptionLocalized.writeToParcel(out, flags)
        }
        out.writeString(description)
        // The boolean travels as 1 or 0 and is read back as true for any nonzero value.
        out.writeInt(if(isActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChoiceNetwork> = object : Parcelable.Creator<ChoiceNetwork> {
            override fun createFromParcel(`in`: Parcel): ChoiceNetwork {
                // Named arguments are still evaluated in the order written, which matches
                // writeToParcel. Reordering them would read fields from the wrong positions.
                // choiceId and name use !!, so null there throws.
                return ChoiceNetwork(choiceId = `in`.readString()!!,
                        price = `in`.readDouble(), name = `in`.readString()!!, nameLocalized = if (`in`.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(`in`),
                        descriptionLocalized = if (`in`.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(`in`),
                        description = `in`.readString(), isActive = `in`.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ChoiceNetwork?> {
                return arrayOfNulls(size)
            }
        }
    }

}
