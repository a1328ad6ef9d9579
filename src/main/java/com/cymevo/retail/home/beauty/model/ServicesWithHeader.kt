/*
 * Holds one list entry that carries a Services or a Bundles item, together with category id and
 * name, genders, image URLs and mutable header, highlight and quantity state. As Localizable, it
 * marks categoryName as the localized field, with categoryNameLocalized beside it. writeToParcel
 * writes every field in declaration order and CREATOR reads them back in that same order, so the
 * two sides must always change together.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

/**
 * Services with header (Value object - Data holder)
 */
data class ServicesWithHeader(
    val services: Services? = null,
    val bundles: Bundles? = null,
    val categoryId: String? = null,
    @LocalizedField(name = "categoryName") val categoryName: String? = null,
    val categoryNameLocalized: LocalizedString? = null,
    val genders: List<String>? = null,
    val imageUrls: ImageUrls? = null,
    var headerRequired: Boolean = false,
    var headerHighlighted: Boolean = false,
    var quantity: Int = 0,
    var isBundle: Boolean? = false


) : Localizable, Parcelable {

    // Nullable values are written with a leading presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (services == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested Parcelables are written inline right after their flag, so the reader must
            // call the matching CREATOR immediately after reading a 1.
            services.writeToParcel(parcel, flags)
        }
        if (bundles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bundles.writeToParcel(parcel, flags)
        }
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        if (categoryNameLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            categoryNameLocalized.writeToParcel(parcel, flags)
        }
        // writeStringList marks a null list distinctly, and createStringArrayList on the reading
        // side turns that mark back into null.
        parcel.writeStringList(genders)
        if (imageUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageUrls.writeToParcel(parcel, flags)
        }
        // Booleans travel as ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (headerRequired) 1 else 0)
        parcel.writeInt(if (headerHighlighted) 1 else 0)
        parcel.writeInt(quantity)
        // Copied into a local val because a var property cannot be smart-cast to non-null. A
        // present value takes two ints (true is written as 1 then 1), while null takes a single 0.
        val isBundle = this.isBundle
        if (isBundle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBundle) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServicesWithHeader> {
        override fun createFromParcel(parcel: Parcel): ServicesWithHeader {
            // Each argument consumes the parcel in the exact order writeToParcel produced it, so a
            // reordering on either side would shift every later field.
            return ServicesWithHeader(
                if (parcel.readInt() == 0) null else Services.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Bundles.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else ImageUrls.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ServicesWithHeader?> {
            return arrayOfNulls(size)
        }
    }
}
