/*
 * Carries a dish search result as it arrives from JSON, with each SerializedName giving the JSON
 * key Gson binds to that field, and can also travel through an Android Parcel. The Parcel layout
 * matches DishSearch's: writeToParcel and the private constructor process the same fields in the
 * same order, and toDishSearch copies the fields across.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class DishSearchNetworkDao(@field:LocalizedField(name = "name")
                                @SerializedName("name") val name: String?,
                                @SerializedName("nameLocalized") val nameLocalized: LocalizedString?,
                                @SerializedName("dishId") val dishId: Long,
                                @SerializedName("imageUrls") val imageUrls: List<String>?,
                                @SerializedName("available") val available: Boolean,
                                @SerializedName("price") val price: Double,
                                @SerializedName("dishType") val dishType: DishTypeEnum,
                                @SerializedName("restaurant") val restaurant: RestaurantInfo): Localizable, Parcelable {

    /**
     * Mirrors writeToParcel step by step, since reading out of order would shift every later
     * value. A zero flag yields a null nameLocalized without consuming more data, and
     * DishTypeEnum.valueOf throws on a name no constant matches.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().run { if (this == 0) null else LocalizedString.CREATOR.createFromParcel(parcel) },
            parcel.readLong(),
            parcel.createStringArrayList(),
            parcel.readInt() != 0,
            parcel.readDouble(),
            DishTypeEnum.valueOf(parcel.readString()!!),
            parcelableCreator<RestaurantInfo>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(nameLocalized.run { if (this == null) 0 else 1 })
        nameLocalized?.writeToParcel(parcel, flags)
        parcel.writeLong(dishId)
        // A null imageUrls is written as a null list, which createStringArrayList reads back as
        // null rather than as an empty list.
        parcel.writeStringList(imageUrls)
        parcel.writeInt(if (available) 1 else 0)
        parcel.writeDouble(price)
        parcel.writeString(dishType.name)
        restaurant.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DishSearchNetworkDao> {
        override fun createFromParcel(parcel: Parcel): DishSearchNetworkDao {
            return DishSearchNetworkDao(parcel)
        }

        override fun newArray(size: Int): Array<DishSearchNetworkDao?> {
            return arrayOfNulls(size)
        }
    }
}
