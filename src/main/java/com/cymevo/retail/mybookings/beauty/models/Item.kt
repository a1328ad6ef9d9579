package com.cymevo.retail.mybookings.beauty.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.home.beauty.model.ServiceOptions
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.beauty.SavedEmiratesIdDocument
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName as c_2

data class Item(
    @c_2("slot") var slot: Slot,
    @c_2("quantity") var quantity: Int,
    @c_2("active") var active: Boolean,
    @c_2("staff") var staff: MutableList<String>,
    @c_2("allStaff") var allStaff: Boolean,
    @c_2("_id") var id: String,
    @LocalizedField(name = "name")
    @c_2("name") var name: String,
    @c_2("description") var description: String,
    @c_2("genderWiseImageUrls") var genderWiseImageUrls: GenderWiseImageUrls,
    @c_2("category") var category: String,
    @c_2("subCategory") var subCategory: String,
    @c_2("price") var price: Double,
    @c_2("duration") var duration: Int,
    @c_2("nameLocalized") var nameLocalized: LocalizedString,
    @c_2("descriptionLocalized") var descriptionLocalized: LocalizedString,
    @c_2("serviceId") var serviceId: String,
    @c_2("docsRequired") val docsRequired: Boolean?,
    @c_2("requiredDocs") val requiredDocs: List<SavedEmiratesIdDocument>?,
    @c_2("serviceOptions") var serviceOptions: List<ServiceOptions>?,
    @c_2("scheduleOptionId") val scheduleOptionId: String? = null,
    @c_2("scheduleMultipleTimesAWeek") val scheduleMultipleTimesAWeek: List<Int>? = emptyList(),
    @c_2("scheduleOptionTitleLocalized") val scheduleOptionTitleLocalized:LocalizedString? = null,
    @LocalizedField(name = "scheduleOptionTitle")
    @c_2("scheduleOptionTitle") val scheduleOptionTitle:String? = null,
) : Parcelable, Localizable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later read and corrupts the result.
     */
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
            repeat(parcel.readInt()) {
                add(SavedEmiratesIdDocument.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<ServiceOptions>().apply {
            repeat(parcel.readInt()) {
                add(parcelableCreator<ServiceOptions>().createFromParcel(parcel))
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<Int>().apply {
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
        // Each nullable non-string field is written as a presence flag, 0 for null and 1 for a
        // value, followed by the value. For a list, the value is its size and then its elements.
        // With two docs, requiredDocs writes 1, 2, doc, doc; with null it writes only 0.
        if (docsRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (docsRequired) 1 else 0)
        }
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
            // serviceOptions is a var, so Kotlin cannot smart-cast it after the null check and
            // needs !! here.
            parcel.writeInt(serviceOptions!!.size)
            serviceOptions!!.forEach { it.writeToParcel(parcel, flags) }
        }
        // writeString carries null natively, so the two nullable strings need no presence flag.
        // The constructor reads them back with plain readString.
        parcel.writeString(scheduleOptionId)
        // An empty list writes 1, 0 and reads back as empty rather than null, so the emptyList
        // default survives a round trip.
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

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(parcel)
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
