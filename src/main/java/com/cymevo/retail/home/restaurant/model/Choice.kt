package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

import com.google.gson.annotations.SerializedName as c_2

/**
 * A ChoiceNetwork joined with the id and name of its section, as built by toChoice, so choices can
 * be grouped per section.
 */
data class Choice(

        // choice info
        @c_2("choiceSectionId") val choiceSectionId: Long,
        @c_2("choiceId") val choiceId: String,
        @c_2("price") val price: Double,
        @LocalizedField(name = "name") @c_2("name") val name: String,
        @c_2("nameLocalized") val nameLocalized: LocalizedString?,
        @c_2("descriptionLocalized") val descriptionLocalized: LocalizedString?,
        @LocalizedField(name = "description") val description: String?,

        // customization info
        @LocalizedField(name = "choiceSectionName") val choiceSectionName: String?,
        val choiceSectionNameLocalized: LocalizedString?) : Localizable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel field for field; a change on one side alone misreads
     * every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(choiceSectionId)
        out.writeString(choiceId)
        out.writeDouble(price)
        out.writeString(name)
        // Each nullable LocalizedString is preceded by a marker int: 0 for null, 1 for a
        // LocalizedString that follows.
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
        out.writeString(choiceSectionName)
        if (choiceSectionNameLocalized == null) out.writeInt(0)
        else {
            out.writeInt(1)
            choiceSectionNameLocalized.writeToParcel(out, flags)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Parcel looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Choice> = object : Parcelable.Creator<Choice> {
            override fun createFromParcel(`in`: Parcel): Choice {
                // choiceId and name were written non-null, so the !! only fails on a parcel not
                // written by writeToParcel.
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
