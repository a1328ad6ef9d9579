/*
 * Holds one category entry with an optional subcategory record, display data and a header flag,
 * and lets it travel through an Android Parcel. writeToParcel lays out the fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in exactly that order. Any field that is
 * added, removed or reordered must therefore change on both sides together. Each nullable object
 * is preceded by an int presence flag: 0 for null, or 1 followed by the value.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

data class CategoriesAndSubCategoriesWithHeader(
    val subCategories: CategoriesSubCategories?,
    val categoryId: String?,
    @LocalizedField(name = "categoryName")
    val categoryName: String?,
    val categoryNameLocalized: LocalizedString?,
    val genders: List<String>,
    val imageUrls: ImageUrls?,
    var headerRequired: Boolean,
    val hasParentCategory:Boolean?
) : Localizable, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoriesAndSubCategoriesWithHeader> {
            override fun createFromParcel(parcel: Parcel): CategoriesAndSubCategoriesWithHeader {
                return CategoriesAndSubCategoriesWithHeader(
                    if (parcel.readInt() == 0) null else CategoriesSubCategories.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else ImageUrls.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    if(parcel.readInt()==0) null else parcel.readInt() != 0,

                )
            }

            override fun newArray(size: Int): Array<CategoriesAndSubCategoriesWithHeader?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (subCategories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subCategories.writeToParcel(parcel, flags)
        }
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        if (categoryNameLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            categoryNameLocalized.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(genders)
        if (imageUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageUrls.writeToParcel(parcel, flags)
        }
        // headerRequired is non-nullable, so one int is enough here, unlike hasParentCategory
        // below.
        parcel.writeInt(if (headerRequired) 1 else 0)
        // A nullable boolean takes two ints: null writes a lone 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (hasParentCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasParentCategory) 1 else 0)
        }
    }
}
