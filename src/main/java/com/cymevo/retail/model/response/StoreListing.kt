/*
 * Holds one store from a listing response and implements the shared store interface, so it can be
 * passed between Android components as a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. Each nullable number or nested object is preceded by an int
 * flag, 0 for null and 1 for present, and each Boolean travels as an int. The CREATOR companion is
 * what the platform calls to rebuild instances, and it delegates to that constructor. Adding or
 * moving a field means changing both sides together.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.BaseStore
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.Location
import com.cymevo.retail.model.Schedule
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class StoreListing(

    @field:SerializedName("_id") override var id: Int = -3,
    override var logoUrl: String? = null,
    @field:LocalizedField(name = "address") override var address: String? = null,
    override var addressLocalized: LocalizedString? = null,
    @field:LocalizedField(name = "name") override var name: String? = null,
    override var nameLocalized: LocalizedString? = null,
    override var chain: Int? = null,
    override var minimalBasketValue: Int? = null,
    override var distance: Double? = null,
    override var location: Location? = null,
    override var qrCode: String? = null,
    override var createAt: String? = null,
    override var updatedAt: String? = null,
    override var schedule: Schedule? = null,
    override var imageUrl: String? = null,
    override var chainInfo: ChainInfo? = null,
    override var selectedStore: Boolean = false,
    override var phoneNumber: String? = null,
    override var paymentMethods: List<String> = emptyList(),
    override var storeDeliveryAreaId: Int? = null,
    override var cantOrderBelowMinimum: Boolean = false,
    val country: String? = null

) : BaseStore, Parcelable, Localizable {

    /**
     * Reads values back in exactly the write order. A flag of 0 yields null without reading a
     * payload, so a null chain takes one int while a chain of 5 takes two (1, then 5).
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Schedule.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ChainInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString())

    /**
     * Any change here needs the matching change in the Parcel constructor, or every later field is
     * read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(logoUrl)
        parcel.writeString(address)
        if (addressLocalized == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The nested object's own writeToParcel writes its payload, and its CREATOR reads it
            // back in the constructor.
            addressLocalized?.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        if (nameLocalized == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            nameLocalized?.writeToParcel(parcel, flags)
        }
        if (chain == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(chain!!)
        }
        if (minimalBasketValue == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(minimalBasketValue!!)
        }
        if (distance == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(distance!!)
        }
        if (location == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            location?.writeToParcel(parcel, flags)
        }
        parcel.writeString(qrCode)
        parcel.writeString(createAt)
        parcel.writeString(updatedAt)
        if (schedule == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            schedule?.writeToParcel(parcel, flags)
        }
        parcel.writeString(imageUrl)
        if (chainInfo == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            chainInfo?.writeToParcel(parcel, flags)
        }
        // Booleans are stored as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (selectedStore) 1 else 0)
        parcel.writeString(phoneNumber)
        // Written as a count followed by each string, and read back by createStringArrayList.
        parcel.writeStringList(paymentMethods)
        if (storeDeliveryAreaId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(storeDeliveryAreaId!!)
        }
        parcel.writeInt(if (cantOrderBelowMinimum) 1 else 0)
        parcel.writeString(country)
    }

    /**
     * Zero states that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to unparcel this type, and naming the
     * companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<StoreListing> {
        override fun createFromParcel(parcel: Parcel): StoreListing {
            return StoreListing(parcel)
        }

        /**
         * Returns an array of nulls that the framework fills with unparcelled items.
         */
        override fun newArray(size: Int): Array<StoreListing?> {
            return arrayOfNulls(size)
        }
    }
}
