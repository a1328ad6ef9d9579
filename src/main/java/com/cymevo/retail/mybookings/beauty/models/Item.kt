/*
 * Defines the booking item that Gson fills from JSON by its SerializedName keys and that travels
 * between Android components as a Parcelable. Fields marked LocalizedField, together with the
 * Localizable interface, tie the plain name and scheduleOptionTitle to their localized
 * counterparts. Parceling is hand-written: writeToParcel and the Parcel constructor must handle
 * every field in the same order, or later fields are read from the wrong bytes. Nullable values
 * carry a leading 0/1 presence flag, and lists carry their size before their elements.
 */
package com.cymevo.retail.mybookings.beauty.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.home.beauty.model.ServiceOptions
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.beauty.SavedEmiratesIdDocument
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("slot") var slot: Slot,
    @SerializedName("quantity") var quantity: Int,
    @SerializedName("active") var active: Boolean,
    @SerializedName("staff") var staff: MutableList<String>,
    @SerializedName("allStaff") var allStaff: Boolean,
    @SerializedName("_id") var id: String,
    @LocalizedField(name = "name")
    @SerializedName("name") var name: String,
    @SerializedName("description") var description: String,
    @SerializedName("genderWiseImageUrls") var genderWiseImageUrls: GenderWiseImageUrls,
    @SerializedName("category") var category: String,
    @SerializedName("subCategory") var subCategory: String,
    @SerializedName("price") var price: Double,
    @SerializedName("duration") var duration: Int,
    @SerializedName("nameLocalized") var nameLocalized: LocalizedString,
    @SerializedName("descriptionLocalized") var descriptionLocalized: LocalizedString,
    @SerializedName("serviceId") var serviceId: String,
    @SerializedName("docsRequired") val docsRequired: Boolean?,
    @SerializedName("requiredDocs") val requiredDocs: List<SavedEmiratesIdDocument>?,
    @SerializedName("serviceOptions") var serviceOptions: List<ServiceOptions>?,
    @SerializedName("scheduleOptionId") val scheduleOptionId: String? = null,
    @SerializedName("scheduleMultipleTimesAWeek") val scheduleMultipleTimesAWeek: List<Int>? = emptyList(),
    @SerializedName("scheduleOptionTitleLocalized") val scheduleOptionTitleLocalized:LocalizedString? = null,
    @LocalizedField(name = "scheduleOptionTitle")
    @SerializedName("scheduleOptionTitle") val scheduleOptionTitle:String? = null,
) : Parcelable, Localizable {
    // Reads fields in exactly the order writeToParcel writes them, so a new field must go in the
    // same position in both. The non-null strings use !!, so a null in one of those positions
    // throws instead of producing an Item.
    constructor(parcel: Parcel) : this(
        Slot.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.createStringArrayList() as MutableList<String>,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        GenderWiseImageUrls.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt(),
        LocalizedString.CREATOR.createFromParcel(parcel),
        LocalizedString.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else mutableListOf<SavedEmiratesIdDocument>().apply {
            // The element count comes first and drives the loop. For example, two documents are
            // read as flag 1, count 2, then two document records.
            repeat(parcel.readInt()) {
                add(SavedEmiratesIdDocument.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<ServiceOptions>().apply {
            repeat(parcel.readInt()) {
                // parcelableCreator finds ServiceOptions' CREATOR at runtime and reads each record
                // that writeToParcel wrote at the matching step.
                add(parcelableCreator<ServiceOptions>().createFromParcel(parcel))
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<Int>().apply {
            // Reads back each day value as a plain int, in the order written.
            repeat(parcel.readInt()) {
                add(parcel.readInt())
            }
        },
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        slot.writeToParcel(parcel, flags)
        parcel.writeInt(quantity)
        parcel.writeInt(if (active) 1 else 0)
        // Written as a string list so that createStringArrayList in the constructor can rebuild
        // it.
        parcel.writeStringList(staff)
        parcel.writeInt(if (allStaff) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        genderWiseImageUrls.writeToParcel(parcel, flags)
        parcel.writeString(category)
        parcel.writeString(subCategory)
        parcel.writeDouble(price)
        parcel.writeInt(duration)
        nameLocalized.writeToParcel(parcel, flags)
        descriptionLocalized.writeToParcel(parcel, flags)
        parcel.writeString(serviceId)
        // Three states need two ints: null becomes 0, true becomes 1,1 and false becomes 1,0. The
        // reader checks the first int before reading the second.
        if (docsRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (docsRequired) 1 else 0)
        }
        // An empty list is written as 1,0 and a null as 0, so the reader can tell "no documents"
        // apart from "not sent".
        if (requiredDocs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(requiredDocs.size)
            requiredDocs.forEach { it.writeToParcel(parcel, flags) }
        }
        if (serviceOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // serviceOptions is a var, so Kotlin cannot smart-cast it after the null check, which
            // is why !! is used.
            parcel.writeInt(serviceOptions!!.size)
            serviceOptions!!.forEach { it.writeToParcel(parcel, flags) }
        }
        // writeString stores null itself and readString returns it, so no presence flag is needed
        // here or at the last field.
        parcel.writeString(scheduleOptionId)
        // For example, [1, 3] is written as 1, 2, 1, 3: flag, size, then each int.
        if (scheduleMultipleTimesAWeek == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(scheduleMultipleTimesAWeek.size)
            scheduleMultipleTimesAWeek.forEach { parcel.writeInt(it) }
        }
        if (scheduleOptionTitleLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scheduleOptionTitleLocalized.writeToParcel(parcel, flags)
        }
        parcel.writeString(scheduleOptionTitle)
    }

    // Returns 0 because the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    // Naming the companion CREATOR exposes the static CREATOR field that Android's Parcel
    // machinery looks up to rebuild Items.
    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(parcel)
        }

        /**
         * Returns an array of nulls that the framework fills in as it unparcels arrays of Items.
         */
        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
