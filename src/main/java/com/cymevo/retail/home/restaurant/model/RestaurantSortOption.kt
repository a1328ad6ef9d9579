/*
 * Holds one restaurant sort choice (display name, localized names, sort field and sort order) so
 * that it can be passed between Android components as a Parcel and shown in filter views through
 * FilterView.Filterable. Network records become instances through toSortOption.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.cymevo.retail.views.FilterView
import java.util.UUID

data class RestaurantSortOption(
    val id: String,
    @field:LocalizedField(name = "name")
    val name: String,
    val nameLocalized: LocalizedString,
    val sortBy: String,
    val sortOrder: Int
) : Parcelable, Localizable, FilterView.Filterable {
	override fun describeContents(): Int = 0

	/**
	 * Every option reports the same itemId of 0, whatever its id.
	 */
	override val itemId: Int get() {
		return 0
	}

	/**
	 * The field order here must match the argument order read back in createFromParcel. The
	 * localized name writes itself in the middle of the stream.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(name)
		nameLocalized.writeToParcel(dest, flags)
		dest.writeString(sortBy)
		dest.writeInt(sortOrder)
	}

	companion object CREATOR : Parcelable.Creator<RestaurantSortOption> {
		/**
		 * Reads the values back in write order. The non-null assertions throw if a string was
		 * stored as null.
		 */
		override fun createFromParcel(parcel: Parcel): RestaurantSortOption {
			return RestaurantSortOption(
				parcel.readString()!!,
				parcel.readString()!!,
				LocalizedString.CREATOR.createFromParcel(parcel),
				parcel.readString()!!,
				parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<RestaurantSortOption?> {
			return arrayOfNulls(size)
		}
	}
}

// Each converted option gets a freshly generated random id.
fun RestaurantSortOptionNetworkDao.toSortOption(): RestaurantSortOption {
	val id = UUID.randomUUID().toString()
	return RestaurantSortOption(id, name, nameLocalized, sortBy, sortOrder)
}
