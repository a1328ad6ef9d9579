/*
 * Holds one online store's details so they can be filled from JSON through Gson, where the `_id`
 * key maps to `id`, and passed between Android components as a Parcelable. `writeToParcel` writes
 * every field in one fixed order. `CREATOR.createFromParcel` reads them back in that same order as
 * positional constructor arguments. Any field added, removed or reordered must change both sides
 * together, or later reads pick up the wrong bytes.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.model.response.Country
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

import com.google.gson.annotations.SerializedName

/**
 * The order of these parameters is the order in which `createFromParcel` passes its values, so it
 * must match the write order in `writeToParcel`. `country` is the only property here that doesn't
 * override a `BaseStore` member.
 */
data class OnlineStore(

        @SerializedName("_id")
        override var id: Int = -3,
        override var logoUrl: String? = null,
        @LocalizedField(name = "address")
        override var address: String? = null,
        override var addressLocalized: LocalizedString? = null,
        @LocalizedField(name = "name")
        override var name: String? = null,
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
        override var paymentMethods: List<String> = listOf(),
        override var storeDeliveryAreaId: Int? = null,
        override var cantOrderBelowMinimum: Boolean = false,

        val country: Country? = null
)  : BaseStore, Parcelable, Localizable{

    /**
     * Each nullable number or nested object is preceded by a presence flag. For example, `chain =
     * null` writes a single 0, while `chain = 7` writes 1 and then 7. Strings are written without
     * a flag because `writeString` accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(logoUrl)
        parcel.writeString(address)
        // The flag tells the reader whether a nested `LocalizedString` follows, so a null value
        // takes up only the flag int.
        if (addressLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            addressLocalized!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        if (nameLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nameLocalized!!.writeToParcel(parcel, flags)
        }
        if (chain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chain!!)
        }
        if (minimalBasketValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minimalBasketValue!!)
        }
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(distance!!)
        }
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(qrCode)
        parcel.writeString(createAt)
        parcel.writeString(updatedAt)
        if (schedule == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            schedule!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(imageUrl)
        if (chainInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chainInfo!!.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as 1 or 0, and the reader turns it back with `readInt() != 0`.
        parcel.writeInt(if(selectedStore) 1 else 0)
        parcel.writeString(phoneNumber)
        // The reader rebuilds this list with `createStringArrayList()!!`, which relies on the list
        // written here being non-null.
        parcel.writeStringList(paymentMethods)
        if (storeDeliveryAreaId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(storeDeliveryAreaId!!)
        }
        parcel.writeInt(if(cantOrderBelowMinimum) 1 else 0)
        // `country` is a `val`, so the null check smart-casts it and no `!!` is needed.
        if(country == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            country.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no nested object needs special marshalling flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named `CREATOR` so that the Parcelable framework can find the creator under
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<OnlineStore?> {
        /**
         * Kotlin evaluates arguments left to right, so each `readInt() == 0` consumes the presence
         * flag before the optional value that follows it. That keeps the reads in step with the
         * write order.
         */
        override fun createFromParcel(parcel: Parcel): OnlineStore {
            return OnlineStore(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else LocalizedString.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else LocalizedString.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else Location.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Schedule.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ChainInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.createStringArrayList()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of nulls of the requested size, which callers then fill.
         */
        override fun newArray(size: Int): Array<OnlineStore?> {
            return arrayOfNulls(size)
        }
    }

}
