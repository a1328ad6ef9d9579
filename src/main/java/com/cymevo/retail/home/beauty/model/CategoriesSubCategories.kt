/*
 * Describes a category record read through Gson, with a localized name and description, images,
 * flags and a nested list of child categories of the same type, and makes it Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. Nested
 * children are written one after another by recursion and read back the same way, so a whole tree
 * travels in one parcel.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

import com.google.gson.annotations.SerializedName

data class CategoriesSubCategories(
  @SerializedName("_id")
    val _id: String,
  @SerializedName("genders")
    val genders: List<String>,
    @LocalizedField(name = "name")
   @SerializedName("name")
    val name: String,
    @SerializedName("nameLocalized")
    val nameLocalized : LocalizedString?,
    @LocalizedField(name = "description")
    @SerializedName("description")
    val description: String?,
    @SerializedName("descriptionLocalized")
    val descriptionLocalized : LocalizedString?,
    @SerializedName("imageUrls")
    val imageUrls: ImageUrls?,
    @SerializedName("hasParentCategory")
    val hasParentCategory: Boolean?,
    @SerializedName("isBundle")
    val isBundle: Boolean?,
    @SerializedName("subCategories")
    val subCategories: List<CategoriesSubCategories>? = emptyList(),
) : Parcelable, Localizable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoriesSubCategories> {
            override fun createFromParcel(parcel: Parcel): CategoriesSubCategories {
                // The !! on _id, genders and name throws NullPointerException if the parcel holds
                // null at those slots, because the constructor takes them as non-null.
                return CategoriesSubCategories(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ImageUrls.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt()==0) null else parcel.readInt() != 0,
                    if(parcel.readInt()==0) null else parcel.readInt() != 0,
                    if(parcel.readInt()==0) null else {
                        // Reads the child count written after the presence flag, then rebuilds
                        // each child by calling createFromParcel recursively. Each call consumes
                        // that child's own nested children before the next sibling is read.
                        val size = parcel.readInt()
                        val list = ArrayList<CategoriesSubCategories>(size)
                        for (i in 0 until size) {
                            list.add(createFromParcel(parcel))
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<CategoriesSubCategories?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeStringList(genders)
        parcel.writeString(name)
        // Each nullable object is prefixed with 1 when present and 0 when null, matching the
        // readInt() == 0 checks in createFromParcel.
        if(nameLocalized==null) parcel.writeInt(0) else {
        parcel.writeInt(1)
        nameLocalized.writeToParcel(parcel, flags)
      }
        parcel.writeString(description)

        if(descriptionLocalized==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            descriptionLocalized.writeToParcel(parcel, flags)
        }

        if(imageUrls==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            imageUrls.writeToParcel(parcel, flags)
        }

        if(hasParentCategory==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if(hasParentCategory) 1 else 0)
        }

        if(isBundle==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if(isBundle) 1 else 0)
        }

        // A null list writes only 0 and reads back as null, while an empty list writes 1 then 0
        // and reads back as an empty ArrayList. A list of two children writes 1, 2, then both
        // children in order.
        if(subCategories==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(subCategories.size)
            subCategories.forEach { it.writeToParcel(parcel, flags) }
        }

    }
}
