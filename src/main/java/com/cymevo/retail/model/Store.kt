/*
 * Store is a store record that Gson fills from JSON, where "_id" maps to id, and that Android can
 * pass between components as a Parcelable. Address and name are marked with LocalizedField and
 * have LocalizedString fields next to them. writeToParcel writes the fields in a fixed order, and
 * createFromParcel reads them back in that same order, so any field added, removed or moved must
 * change in both. Each nullable field that is not a string is written as an int flag followed by
 * the value when the flag is 1.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.model.response.Country
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class Store(
    @SerializedName("_id")
    override var id: Int = -3,
    override var logoUrl: String? = null,
    @LocalizedField("address")
    override var address: String? = null,
    override var addressLocalized: LocalizedString? = null,
    @LocalizedField("name")
    override var name: String? = null,
    override var nameLocalized: LocalizedString? = null,
    override var chain: Int? = null,
    override var minimalBasketValue: Int? = null ,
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
    var country: Country? = null,
    var status: String? = null,
    var mode: String? = null,
    var active: Boolean = false,
    var activeForOffline: Boolean = false,
    var activeForOnline: Boolean = false,
    var activeForPromotions: Boolean = false,
    var isCurrent: Boolean = false
) : BaseStore, Parcelable, Localizable {

    /**
     * Naming the companion CREATOR gives Store the static CREATOR field that Android looks up when
     * it rebuilds a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<Store> {
        /**
         * Arguments are positional and follow constructor order, so each read must match what
         * writeToParcel wrote at that point. For example, a null chain writes only 0, so this
         * reads 0 and yields null, and the next readInt is the flag for minimalBasketValue.
         */
        override fun createFromParcel(parcel: Parcel) = Store(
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
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) Country.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()!= 0,
            parcel.readInt()!= 0,
            parcel.readInt()!= 0,
            parcel.readInt()!= 0,
            parcel.readInt()!= 0
        )

        /**
         * Gives Android a correctly sized array with every slot null, for it to fill when reading
         * Store arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<Store>(size)
    }

    /**
     * Returns 0 to report that no special objects, such as file descriptors, are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(logoUrl)
        out.writeString(address)
        // Writes a flag of 1 and then the nested object, or only 0 when the value is null, so the
        // reader knows whether the nested data follows.
        addressLocalized?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: kotlin.run {
            out.writeInt(0)
        }
        out.writeString(name)
        nameLocalized?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: kotlin.run {
            out.writeInt(0)
        }
        // Nullable numbers use the same flag scheme: a chain of 7 writes 1 then 7, while null
        // writes only 0.
        chain?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: kotlin.run {
            out.writeInt(0)
        }
        minimalBasketValue?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: kotlin.run {
            out.writeInt(0)
        }
        distance?.let {
            out.writeInt(1)
            out.writeDouble(it)
        } ?: kotlin.run {
            out.writeInt(0)
        }
        location?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: kotlin.run {
            out.writeInt(0)
        }
        out.writeString(qrCode)
        out.writeString(createAt)
        out.writeString(updatedAt)
        schedule?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: kotlin.run {
            out.writeInt(0)
        }
        out.writeString(imageUrl)

        chainInfo?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: kotlin.run {
            out.writeInt(0)
        }
        // Parcel has no plain boolean write here, so true is stored as 1 and false as 0, and the
        // reader treats any nonzero value as true.
        out.writeInt(if (selectedStore) 1 else 0)
        out.writeString(phoneNumber)
        // Written with no presence flag because the list is never null; createStringArrayList
        // reads it back as a new list.
        out.writeStringList(paymentMethods)
        storeDeliveryAreaId?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: kotlin.run {
            out.writeInt(0)
        }
        out.writeInt(if (cantOrderBelowMinimum) 1 else 0)
        // Country is written after cantOrderBelowMinimum and before status, the same place where
        // createFromParcel reads it.
        country?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: kotlin.run {
            out.writeInt(0)
        }
        out.writeString(status)
        out.writeString(mode)
        // These last five booleans must stay in this order to line up with the final five reads in
        // createFromParcel.
        out.writeInt(if (active) 1 else 0)
        out.writeInt(if (activeForOffline) 1 else 0)
        out.writeInt(if (activeForOnline) 1 else 0)
        out.writeInt(if (activeForPromotions) 1 else 0)
        out.writeInt(if (isCurrent) 1 else 0)
    }
}
