/*
 * Carries the restaurant home screen data in a form that can be put in a Parcel: sort options,
 * filters, visit-again restaurants, tags, and lists of available delivery area and restaurant ids.
 * writeToParcel writes each list as its size followed by its elements, and CREATOR reads the lists
 * back in the same order. Changing the order, or adding a field in one method but not the other,
 * shifts every later read.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class RestaurantHome(
    @SerializedName("sortOptions")
    val sortOptions: List<RestaurantSortOption>,
    @SerializedName("filters")
    val filters: List<RestaurantFilter>,
    @SerializedName("visitAgain")
    val visitAgain: List<Restaurant>,
    @SerializedName("tags")
    val tags: List<RestaurantTags>,
    @SerializedName("availableRestaurantDeliveryAreaIds")
    val availableRestaurantDeliveryAreaIds: List<Int>,
    @SerializedName("availableRestaurantIds")
    val availableRestaurantIds: List<Int>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantHome> =
            object : Parcelable.Creator<RestaurantHome> {
                override fun createFromParcel(parcel: Parcel) =
                    RestaurantHome(
                        parcel.let {
                            // MutableList(n) runs its initializer n times in index order, and each
                            // call consumes the next element from the parcel; a count of 0 gives
                            // an empty list without reading further.
                            MutableList(it.readInt()) { _ ->
                                RestaurantSortOption.CREATOR.createFromParcel(it)
                            }
                        },
                        parcel.let {
                            MutableList(it.readInt()) { _ ->
                                RestaurantFilter.CREATOR.createFromParcel(it)
                            }
                        },
                        parcel.let {
                            MutableList(it.readInt()) { _ -> Restaurant.CREATOR.createFromParcel(it) }
                        },
                        parcel.let {
                            // Tags are read through parcelableCreator, which looks up the type's
                            // CREATOR at runtime instead of naming it directly.
                            MutableList(it.readInt()) { _ ->
                                parcelableCreator<RestaurantTags>().createFromParcel(it)
                            }
                        },
                        parcel.let {
                            // The lambda ignores the index, so each element is simply the next int
                            // in the parcel.
                            MutableList(it.readInt()) { _ -> it.readInt() }
                        },
                        parcel.let {
                            MutableList(it.readInt()) { _ -> it.readInt() }
                        }
                    )

                override fun newArray(size: Int) = arrayOfNulls<RestaurantHome>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, one sort option and no filters write 1, then that option's fields, then 0,
        // before the visitAgain count.
        out.writeInt(this.sortOptions.size)
        this.sortOptions.forEach { it.writeToParcel(out, flags) }

        out.writeInt(this.filters.size)
        this.filters.forEach { it.writeToParcel(out, flags) }

        out.writeInt(this.visitAgain.size)
        this.visitAgain.forEach { it.writeToParcel(out, flags) }

        out.writeInt(this.tags.size)
        this.tags.forEach { it.writeToParcel(out, flags) }

        // Ids are written as plain ints, so ids [4, 9] appear as 2, 4, 9.
        out.writeInt(this.availableRestaurantDeliveryAreaIds.size)
        this.availableRestaurantDeliveryAreaIds.forEach { out.writeInt(it) }

        out.writeInt(this.availableRestaurantIds.size)
        this.availableRestaurantIds.forEach { out.writeInt(it) }
    }
}
