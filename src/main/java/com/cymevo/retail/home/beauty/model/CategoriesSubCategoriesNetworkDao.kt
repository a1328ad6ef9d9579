/*
 * Holds one category from the Gson-parsed network response, with its nested child categories of
 * the same type, and lets it travel between Android components as a Parcelable. writeToParcel lays
 * the fields out in a fixed order and puts a 1 or 0 presence flag before each nullable field.
 * CREATOR reads them back in that same order, so any field added or moved must change in both
 * places. Child categories recurse through the same pair of methods.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class CategoriesSubCategoriesNetworkDao(
    @SerializedName("_id") val _id: String,
    @SerializedName("genders") val genders: List<String>,
    @LocalizedField(name = "name") @SerializedName("name") val name: String,
    @SerializedName("nameLocalized") val nameLocalized: LocalizedString?,
    @LocalizedField(name = "description") @SerializedName("description") val description: String,
    @SerializedName("descriptionLocalized") val descriptionLocalized: LocalizedString?,
    @SerializedName("imageUrls") val imageUrls: ImageUrls?,
    @SerializedName("hasParentCategory") val hasParentCategory: Boolean?,
    @SerializedName("isBundle") val isBundle: Boolean?,
    @SerializedName("subCategories") val subCategories: List<CategoriesSubCategoriesNetworkDao>? = emptyList()
) : Parcelable, Localizable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(_id)
            writeStringList(genders)
            writeString(name)
            nameLocalized?.let {
                writeInt(1)
                it.writeToParcel(this,flags)
            } ?: writeInt(0)
            writeString(description)
            descriptionLocalized?.let {
                writeInt(1)
                it.writeToParcel(this,flags)
            } ?: writeInt(0)
            imageUrls?.let {
                writeInt(1)
                it.writeToParcel(this,flags)
            } ?: writeInt(0)
            // Each Boolean takes two ints, a presence flag and then the value, so true writes 1,1,
            // false writes 1,0 and null writes only 0.
            hasParentCategory?.let {
                writeInt(1)
                writeInt(if(it) 1 else 0)
            } ?: writeInt(0)
            isBundle?.let {
                writeInt(1)
                writeInt(if(it) 1 else 0)
            } ?: writeInt(0)
            // The list is written as a flag, then its size, then each child in turn. An empty list
            // writes 1,0 and reads back empty, while null writes only 0.
            subCategories?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    it.writeToParcel(this,flags)
                }

            } ?: writeInt(0)

        }
    }
    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<CategoriesSubCategoriesNetworkDao> {
            override fun createFromParcel(source: Parcel): CategoriesSubCategoriesNetworkDao {
                return source.run {
                    // Constructor arguments are evaluated left to right, which matches the write
                    // order. Each !! throws if a string was written as null.
                    CategoriesSubCategoriesNetworkDao(
                        readString()!!,
                        createStringArrayList()!!,
                        readString()!!,
                        if (readInt()==0) null else LocalizedString.CREATOR.createFromParcel(this),
                        readString()!!,
                        if (readInt()==0) null else LocalizedString.CREATOR.createFromParcel(this),
                        if (readInt()==0) null else ImageUrls.CREATOR.createFromParcel(this),
                        if (readInt()==0) null else readInt()!=0,
                        if (readInt()==0) null else readInt()!=0,
                        if (readInt()==0) null else {
                            var list = mutableListOf<CategoriesSubCategoriesNetworkDao>()
                            (1..readInt()).forEach {
                                // Recurses into this same creator, which reads exactly what the
                                // child's writeToParcel wrote.
                                list.add(createFromParcel(this))
                            }
                            list
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<CategoriesSubCategoriesNetworkDao?> =
                arrayOfNulls(size)
        }
    }

}
