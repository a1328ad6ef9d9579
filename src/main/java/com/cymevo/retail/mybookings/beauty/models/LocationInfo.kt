/*
 * Holds a location's details, filled by Gson from the SerializedName keys, and flattens them into
 * an Android Parcel and back. writeToParcel and the Parcel constructor handle the eighteen
 * properties in the same order with the same encoding, and CREATOR hands the framework's rebuild
 * requests to that constructor. Strings are written directly, while every other nullable value
 * carries a leading flag int.
 */
package com.cymevo.retail.mybookings.beauty.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.home.beauty.model.Address
import com.cymevo.retail.home.beauty.model.ScheduleOptions
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.Location
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "locality" fills addressDetail, while address holds the plain string from the
 * "address" key.
 */
data class LocationInfo(
    @SerializedName("_id") var id: Int?,
    @field:LocalizedField(name = "name")
    @SerializedName("name") var name: String?,
    @SerializedName("nameLocalized") var nameLocalized: LocalizedString?,
    @SerializedName("active") var isActive:Boolean?,
    @SerializedName("address") var address:String?,
    @SerializedName("chain") var chain:Int?,
    @SerializedName("location") val location: Location?,
    @SerializedName("assortmentId") var assortmentId:Int?,
    @SerializedName("verticalId") var verticalId:Int?,
    @SerializedName("logoUrl") var logoUrl:String?,
    @SerializedName("phoneNumber") var phoneNumber:String?,
    @SerializedName("exclusivePercent") var exclusivePercent:Int?,
    @SerializedName("swanExclusive") var swanExclusive:Boolean?,
    @SerializedName("locality")val addressDetail: Address?,
    @SerializedName("locationType")val locationType: String?,
    @SerializedName("polygonId")val polygonId: String?,
    @SerializedName("distance") val distance: Double?,
    @SerializedName("scheduleOptions") val scheduleOptions: List<ScheduleOptions>?
) :Parcelable,Localizable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<ScheduleOptions>().createFromParcel(parcel) }
    )

    /**
     * Writes each property in declaration order. The constructor reads values by position alone,
     * so any added, skipped or reordered write must be mirrored there, or every later read is
     * shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying to a local allows the smart cast to a non-null Int, which Kotlin refuses on a
        // mutable var property.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // writeString accepts null itself, so string fields need no presence flag and are read
        // back with a bare readString.
        parcel.writeString(name)
        val nameLocalized = this.nameLocalized
        if (nameLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nameLocalized.writeToParcel(parcel, flags)
        }
        val isActive = this.isActive
        if (isActive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean becomes ints: true writes 1, 1, false writes 1, 0, and null writes a
            // single 0. The reader maps any nonzero second int to true.
            parcel.writeInt(if (isActive) 1 else 0)
        }
        parcel.writeString(address)
        val chain = this.chain
        if (chain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chain)
        }
        val location = this.location
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        val assortmentId = this.assortmentId
        if (assortmentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(assortmentId)
        }
        val verticalId = this.verticalId
        if (verticalId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(verticalId)
        }
        parcel.writeString(logoUrl)
        parcel.writeString(phoneNumber)
        val exclusivePercent = this.exclusivePercent
        if (exclusivePercent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(exclusivePercent)
        }
        val swanExclusive = this.swanExclusive
        if (swanExclusive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (swanExclusive) 1 else 0)
        }
        val addressDetail = this.addressDetail
        if (addressDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            addressDetail.writeToParcel(parcel, flags)
        }
        parcel.writeString(locationType)
        parcel.writeString(polygonId)
        val distance = this.distance
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, a distance of 2.5 is written as int 1 followed by double 2.5.
            parcel.writeDouble(distance)
        }
        val scheduleOptions = this.scheduleOptions
        if (scheduleOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size follows the flag, so two entries write 1, 2 and then each entry's data. An
            // empty list writes 1, 0 and comes back as an empty list, not null.
            parcel.writeInt(scheduleOptions.size)
            for (options in scheduleOptions) {
                options.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Zero declares no special objects, such as file descriptors, in the flattened data.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable machinery looks up when unmarshalling.
     */
    companion object CREATOR : Parcelable.Creator<LocationInfo> {
        override fun createFromParcel(parcel: Parcel): LocationInfo {
            return LocationInfo(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<LocationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
