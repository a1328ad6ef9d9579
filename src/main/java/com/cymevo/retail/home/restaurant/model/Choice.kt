/*
 * Models one selected option inside a choice section, with plain and localized name, description
 * and section name. Choice implements Parcelable by hand: writeToParcel writes the fields in a
 * fixed order and CREATOR reads them back in the same order. Each nullable LocalizedString is
 * written as a 0 or 1 flag, followed by its own parcel data only when the flag is 1.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

import com.google.gson.annotations.SerializedName

data class Choice(

        // choice info
        @SerializedName("choiceSectionId") val choiceSectionId: Long,
        @SerializedName("choiceId") val choiceId: String,
        @SerializedName("price") val price: Double,
        @LocalizedField(name = "name") @SerializedName("name") val name: String,
        @SerializedName("nameLocalized") val nameLocalized: LocalizedString?,
        @SerializedName("descriptionLocalized") val descriptionLocalized: LocalizedString?,
        @LocalizedField(name = "description") val description: String?,

        // customization info
        @LocalizedField(name = "choiceSectionName") val choiceSectionName: String?,
        val choiceSectionNameLocalized: LocalizedString?) : Localizable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(choiceSectionId)
        out.writeString(choiceId)
        out.writeDouble(price)
        out.writeString(name)
        // Null is encoded as flag 0 with nothing after it. Non-null is flag 1 followed by the
        // LocalizedString data. createFromParcel reads the flag first to decide whether to read an
        // object.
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
        // Nullable strings need no flag because Parcel.writeString accepts null and readString
        // returns it.
        out.writeString(description)
        out.writeString(choiceSectionName)
        // The last field written must also be the last one read, or every later read shifts.
        if (choiceSectionNameLocalized == null) out.writeInt(0)
        else {
            out.writeInt(1)
            choiceSectionNameLocalized.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Choice> = object : Parcelable.Creator<Choice> {
            override fun createFromParcel(`in`: Parcel): Choice {
                // Arguments are read positionally in exactly the write order. choiceId and name
                // use !!, so a parcel carrying null for either throws here.
                return Choice(`in`.readLong(), // choiceSectionId
                        `in`.readString()!!, // choiceId
                        `in`.readDouble(), // price
                        `in`.readString()!!, // name
                        (if (`in`.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(`in`)), // nameLocalized
                        (if (`in`.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(`in`)), // descriptionLocalized
                        `in`.readString(), // description
                        `in`.readString(), // choiceSectionName
                        if (`in`.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(`in`)) // choiceSectionNameLocalized
            }

            override fun newArray(size: Int): Array<Choice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
