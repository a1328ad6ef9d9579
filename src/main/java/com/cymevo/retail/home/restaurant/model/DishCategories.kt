/*
 * Groups a menu category with its dishes and parcels the whole tree in one stream. The writer puts
 * the category fields first, then a dish count, then each dish's own Dish.writeToParcel output
 * back to back. createFromParcel reads the same sequence and uses the count to know how many
 * Dish.CREATOR calls to make, so both sides must stay in step with each other and with Dish's
 * layout.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

/**
 * Defining a data model to category details and its dishes
 */
data class DishCategories(
    val categoryId: Int,
    @LocalizedField(name = "name")
    @SerializedName("name")
    val name: String?,
    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString?,
    @SerializedName("dishes")
    val dishes: List<Dish>
) : Parcelable, Localizable {

    override fun describeContents() = 0

    /**
     * Flatten dishCategories in [Parcel]
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(categoryId)
        writeString(name)
        // Same 0/1 presence flag as Dish uses, so a null nameLocalized costs only one int.
        if (nameLocalized == null) writeInt(0) else {
            writeInt(1)
            nameLocalized.writeToParcel(out, flags)
        }
        // dish count followed by each dish
        writeInt(dishes.size)
        // Each dish is written without its own null flag, so the reader can call Dish.CREATOR
        // directly for each slot.
        for (dish in dishes) {
            dish.writeToParcel(out, flags)
        }
    }

    /**
     * Parcelable creator companion object definition to unmarshal the data from a Parcel into com.cymevo.retail.home.restaurant.model.DishCategories.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DishCategories> = object : Parcelable.Creator<DishCategories> {
            /**
             * Extracts dishCategories data from [Parcel]
             */
            override fun createFromParcel(parcel: Parcel): DishCategories {
                // Reads mirror the write order exactly: id, name, localized-name flag and value,
                // then the dish count.
                val categoryId = parcel.readInt()
                val name = parcel.readString()
                val nameLocalized =
                    if (0 == parcel.readInt()) null else LocalizedString.CREATOR.createFromParcel(parcel)
                // With a count of 2, the loop below makes two back-to-back Dish reads; a count of
                // 0 yields an empty list.
                val size = parcel.readInt()
                val dishes = ArrayList<Dish>(size)
                repeat(size) {
                    dishes.add(Dish.CREATOR.createFromParcel(parcel))
                }
                return DishCategories(categoryId, name, nameLocalized, dishes)
            }

            // Used for Parcel array reads; slots start null until filled.
            override fun newArray(size: Int): Array<DishCategories?> = arrayOfNulls(size)
        }
    }
}
