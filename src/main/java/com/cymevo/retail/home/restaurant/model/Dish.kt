/*
 * Holds one menu dish as parsed from JSON through the Gson field names and lets it travel between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, because a Parcel is read back strictly in the order it was written.
 * Nullable nested LocalizedString values are preceded by a 0/1 presence flag, so the reader knows
 * whether to unmarshal one.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.google.gson.annotations.SerializedName

/**
 * Defining a data model to dishes
 */
data class Dish(
    @SerializedName("_id")
    val dishId: Long,
    @SerializedName("imageUrls")
    val imageUrls: List<String>?,
    @SerializedName("deliveryType")
    val deliveryType: List<String>,
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("price")
    val price: Double,
    @SerializedName("dishCategory")
    val dishCategory: Long,
    @SerializedName("dishType")
    val dishType: DishTypeEnum,
    @SerializedName("descriptionLocalized")
    val descriptionLocalized: LocalizedString?,
    @SerializedName("customization")
    val isCustomizable: Boolean
) : Parcelable, Localizable {

    /**
     * Describes the kinds of special objects contained in this [Parcelable] instance's marshaled representation.
     */
    override fun describeContents() = 0

    /**
     * Flatten dishes in [Parcel]
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The write order here is the only field layout; any added, removed or reordered write
        // needs the matching change in createFromParcel, or every later read shifts and returns
        // wrong values.
        writeLong(dishId)
        // A null imageUrls list is written by Parcel as a -1 length, and createStringArrayList
        // turns that back into null.
        writeStringList(imageUrls)
        writeStringList(deliveryType)
        // Parcel has no plain boolean write here, so true becomes 1 and false 0; the reader treats
        // any non-zero as true.
        writeInt((if (available) 1 else 0))
        writeString(name)
        // Flag 0 means absent and 1 means a LocalizedString follows inline; the reader checks this
        // int before deciding whether to call LocalizedString.CREATOR.
        if (nameLocalized == null) writeInt(0) else {
            writeInt(1)
            nameLocalized.writeToParcel(out, flags)
        }
        writeString(description)
        writeDouble(price)
        writeLong(dishCategory)
        // The enum is stored by constant name, so valueOf on read throws if a name was renamed or
        // removed between write and read.
        writeString(dishType.name)
        if (descriptionLocalized == null) writeInt(0) else {
            writeInt(1)
            descriptionLocalized.writeToParcel(out, flags)
        }
        writeInt((if (isCustomizable) 1 else 0))
    }

    /**
     * Parcelable creator companion object definition to unmarshal the data from a Parcel into com.cymevo.retail.home.restaurant.model.Dish.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dish> = object : Parcelable.Creator<Dish> {
            /**
             * Extracts dishes data from [Parcel]
             */
            override fun createFromParcel(parcel: Parcel): Dish = Dish(
                parcel.readLong(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (0 == parcel.readInt()) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readLong(),
                DishTypeEnum.valueOf(parcel.readString()!!),
                if (0 == parcel.readInt()) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )

            // Used for Parcel array reads; slots start null until filled.
            override fun newArray(size: Int): Array<Dish?> = arrayOfNulls(size)
        }
    }
}
