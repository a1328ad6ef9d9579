/*
 * Carries a restaurant's id, name, logo URL, localized name and optional image URLs, and
 * implements Parcelable by hand. writeToParcel and createFromParcel must handle the fields in the
 * same order, or reading will pick up the wrong values.
 */
package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class RestaurantMinimumData(
    val _id: Int,
    @LocalizedField(name = "name")
    @SerializedName("name")
    val name: String?,
    @SerializedName("logoUrl")
    val logoUrl: String,
    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString,
    val imageUrls: List<String>?
) : Localizable, android.os.Parcelable {

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeInt(_id)
        parcel.writeString(name)
        parcel.writeString(logoUrl)
        // The localized name writes itself into the same parcel, so the reader must rebuild it
        // with LocalizedString.CREATOR at this exact position.
        nameLocalized.writeToParcel(parcel, flags)
        parcel.writeStringList(imageUrls)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<RestaurantMinimumData> {
        override fun createFromParcel(parcel: android.os.Parcel): RestaurantMinimumData {
            // Reads in write order: id, name, logo URL, localized name, image list; the !! makes
            // reading throw if a null logo URL was written.
            return RestaurantMinimumData(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<RestaurantMinimumData?> {
            return arrayOfNulls(size)
        }
    }
}
