/*
 * Holds a dish as an order line item, parsed by Gson under the JSON names in the annotations and
 * passed between Android components as a Parcelable. The name field carries a LocalizedField
 * annotation, and the class implements Localizable. writeToParcel writes every field in
 * declaration order, and CREATOR.createFromParcel reads them back in exactly that order. The two
 * methods must change together, or every later field is misread. Each nullable nested object is
 * preceded by an int flag: 1 means its payload follows, and 0 means nothing follows.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class OrderDish(
    @SerializedName("_id") val dishId: String,
    @SerializedName("imageUrls") val imageUrls: List<String>?,
    @SerializedName("deliveryType") val deliveryType: List<String>,
    @SerializedName("available") val available: Boolean,
    @SerializedName("name") @field:LocalizedField(name = "name") val name: String,
    @SerializedName("nameLocalized") val nameLocalized: LocalizedString?,
    @SerializedName("description") val description:String?,
    @SerializedName("price") val price:Double,
    @SerializedName("dishCategory") val dishCategory: Long,
    @SerializedName("dishType") val dishType: DishTypeEnum,
    @SerializedName("descriptionLocalized") val descriptionLocalized:LocalizedString?,
    @SerializedName("customization") val isCustomizable: Boolean,
    @SerializedName("choiceSections") val choices: List<CustomizationNetworkResponse>?= null,
    @SerializedName("quantity")val quantity : Int
): Parcelable, Localizable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(dishId)
            // A null imageUrls list is written as a null list, and createStringArrayList reads it
            // back as null. This keeps null apart from an empty list.
            writeStringList(imageUrls)
            writeStringList(deliveryType)
            // Booleans travel as ints and are read back with != 0, so 1 stands for true.
            writeInt(if (available) 1 else 0)
            writeString(name)
            // The let block returns Unit, not null, so the elvis branch writes the 0 flag only
            // when nameLocalized is null.
            nameLocalized?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeString(description)
            writeDouble(price)
            writeLong(dishCategory)
            // The enum travels as its constant name, and the reader restores it with valueOf.
            writeString(dishType.name)
            descriptionLocalized?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeInt(if (isCustomizable) 1 else 0)
            // Choices are written as a flag, then a count, then each item. For example, two
            // choices give 1, 2, item, item, while null gives only 0.
            choices?.let {
                writeInt(1)
                writeInt(choices.size)
                choices.forEach {choice->
                    choice.writeToParcel(this, flags)
                }

            } ?: writeInt(0)
            writeInt(quantity)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderDish> {
            // Reads must match the writer's sequence field for field. Each flag decides whether a
            // nested LocalizedString is read or the value is left null.
            override fun createFromParcel(parcel: Parcel): OrderDish = with(parcel) {
                val dishId = readString()
                val imageUrls = createStringArrayList()
                val deliveryType = createStringArrayList()
                val available = readInt() != 0
                val name =readString()
                val nameLocalized = if (readInt() == 0) null else {
                    LocalizedString.CREATOR.createFromParcel(parcel)
                }
                val description = readString()
                val price = readDouble()
                val dishCategory = readLong()
                // valueOf throws if the string is not an existing DishTypeEnum constant name, and
                // !! throws if the string is null.
                val dishType = DishTypeEnum.valueOf(readString()!!)
                val descriptionLocalized = if (readInt() == 0) null else {
                    LocalizedString.CREATOR.createFromParcel(parcel)
                }
                val isCustomizable = readInt() != 0
                var choices: ArrayList<CustomizationNetworkResponse>? = null
                if (readInt() != 0) {
                    val size = readInt()
                    // The list is presized to the written count, and exactly that many items are
                    // read before quantity.
                    choices =ArrayList<CustomizationNetworkResponse>(size).apply {
                         for(i in 0 until size) {
                             add(CustomizationNetworkResponse.CREATOR.createFromParcel(parcel))
                         }
                    }
                }
                val quantity = readInt()
                // The !! asserts on dishId, deliveryType and name hold because the writer stores
                // these non-null values. A parcel in any other layout throws a
                // NullPointerException here.
                OrderDish(
                    dishId = dishId!!,
                    imageUrls = imageUrls,
                    deliveryType = deliveryType!!,
                    available = available,
                    name = name!!,
                    nameLocalized = nameLocalized,
                    description=description,
                    price=price,
                    dishCategory=dishCategory,
                    dishType=dishType,
                    descriptionLocalized=descriptionLocalized,
                    isCustomizable = isCustomizable,
                    choices = choices,
                    quantity = quantity
                )
            }

            // Returns an array of nulls that the Parcel framework fills when it unpacks arrays of
            // OrderDish.
            override fun newArray(size: Int): Array<OrderDish?> {
                return arrayOfNulls(size)
            }
        }
    }
}
