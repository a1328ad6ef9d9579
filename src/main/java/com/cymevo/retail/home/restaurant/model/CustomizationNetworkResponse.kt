/*
 * Describes one customization section from the network response: its choices, its quantity bounds,
 * and a plain and a localized name and description. Gson maps the JSON keys, and LocalizedField
 * ties each plain text field to a localized key. writeToParcel and CREATOR.createFromParcel form a
 * strict pair. The choice list is written as a count followed by each ChoiceNetwork, and each
 * nullable LocalizedString is preceded by a 0/1 flag. A field added or reordered in one method has
 * to be mirrored in the other, or every later read shifts.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

/**
 * A customization section holding its choices and the allowed quantity range.
 */
data class CustomizationNetworkResponse(
    @SerializedName("_id")
    val id: String,
    @SerializedName("choiceSectionId")
    val choiceSectionId: Long,
    @SerializedName("active")
    val isActive: Boolean,
    @SerializedName("minimumQuantity")
    val minQuantity: Int,
    @SerializedName("maximumQuantity")
    val maxQuantity: Int,
    @SerializedName("choices")
    val choices: List<ChoiceNetwork>,
    @field:LocalizedField(name = "name")
    @SerializedName("name")
    val name: String,
    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString?,
    @field:LocalizedField(name = "description")
    @SerializedName("description")
    val description: String,
    @SerializedName("descriptionLocalized")
    val descriptionLocalized: LocalizedString?) : Parcelable, Localizable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(choiceSectionId)
        // The Boolean is written as the int 1 or 0 and read back as != 0.
        out.writeInt(if (isActive) 1 else 0)
        out.writeInt(minQuantity)
        out.writeInt(maxQuantity)

        // The count tells createFromParcel how many ChoiceNetwork entries to read. For example, a
        // count of 3 is followed by three nested payloads before the name.
        out.writeInt(choices.size)
        for (choiceNetwork in choices) {
            choiceNetwork.writeToParcel(out, flags)
        }

        out.writeString(name)
        if (nameLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            nameLocalized.writeToParcel(out, flags)
        }

        out.writeString(description)

        if (descriptionLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            descriptionLocalized.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomizationNetworkResponse> = object :
            Parcelable.Creator<CustomizationNetworkResponse> {

            override fun createFromParcel(input: Parcel): CustomizationNetworkResponse {
                val id = input.readString()!!
                val choiceSectionId = input.readLong()
                val isActive = input.readInt() != 0
                val minQuantity = input.readInt()
                val maxQuantity = input.readInt()

                val choicesSize = input.readInt()
                // The list is sized from the stored count, so an empty list round-trips as a count
                // of 0 with no payloads.
                val choices = ArrayList<ChoiceNetwork>(choicesSize)
                for (i in 0 until choicesSize) {
                    choices.add(ChoiceNetwork.CREATOR.createFromParcel(input))
                }

                val name = input.readString()!!
                var nameLocalized: LocalizedString? = null
                // A nonzero flag means writeToParcel wrote a LocalizedString right after it.
                if (input.readInt() != 0) {
                    nameLocalized = LocalizedString.CREATOR.createFromParcel(input)
                }

                // The description is read after the optional nameLocalized payload, matching the
                // write order.
                val description = input.readString()!!
                var descriptionLocalized: LocalizedString? = null
                if (input.readInt() != 0) {
                    descriptionLocalized = LocalizedString.CREATOR.createFromParcel(input)
                }

                return CustomizationNetworkResponse(
                    id,
                    choiceSectionId,
                    isActive,
                    minQuantity,
                    maxQuantity,
                    choices,
                    name,
                    nameLocalized,
                    description,
                    descriptionLocalized
                )
            }

            override fun newArray(size: Int): Array<CustomizationNetworkResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
