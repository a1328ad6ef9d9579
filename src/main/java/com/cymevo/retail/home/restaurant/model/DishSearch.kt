/*
 * Holds one dish search result and flattens it into an Android Parcel and back. writeToParcel and
 * the private Parcel constructor must handle the fields in exactly the same order and form, so any
 * added or reordered field has to change both. The CREATOR companion is what the framework calls
 * to rebuild instances.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import kotlinx.parcelize.parcelableCreator

data class DishSearch(@field:LocalizedField(name = "name") val name: String?,
                      val nameLocalized: LocalizedString?,
                      val dishId: Long,
                      val imageUrls: List<String>?,
                      val available: Boolean,
                      val price: Double,
                      val dishType: DishTypeEnum,
                      val restaurant: RestaurantInfo): Localizable, Parcelable {
    /**
     * Reads fields back in the order writeToParcel wrote them. A non-zero presence int means a
     * LocalizedString follows, and the dish type comes back by enum name, so a missing or unknown
     * name throws.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().run { if (this == 0) null else LocalizedString.CREATOR.createFromParcel(parcel) },
            parcel.readLong(),
            parcel.createStringArrayList(),
            parcel.readInt() != 0,
            parcel.readDouble(),
            DishTypeEnum.valueOf(parcel.readString()!!),
            parcelableCreator<RestaurantInfo>().createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Writes 1 before a present nameLocalized and 0 for null, and the Parcel constructor
        // checks that flag before reading one.
        parcel.writeInt(nameLocalized.run { if (this == null) 0 else 1 })
        nameLocalized?.writeToParcel(parcel, flags)
        parcel.writeLong(dishId)
        parcel.writeStringList(imageUrls)
        parcel.writeInt(if (available) 1 else 0)
        parcel.writeDouble(price)
        parcel.writeString(dishType.name)
        restaurant.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DishSearch> {
        override fun createFromParcel(parcel: Parcel): DishSearch {
            return DishSearch(parcel)
        }

        override fun newArray(size: Int): Array<DishSearch?> {
            return arrayOfNulls(size)
        }
    }
}
