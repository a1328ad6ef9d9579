/*
 * Describes a product category and sends it across Android Parcels; Gson fills it from JSON whose
 * id key may be "_id" or "id". writeToParcel and CREATOR must agree on one layout: id, then a
 * presence flag and v, createdAt, name, a flag and nameLocalized, color, description, a flag and
 * descriptionLocalized, then iconUrl, parentCategory, updatedAt and imageUrl. The companion's
 * mockedCategory builds placeholder categories from CategoryEnum, whose ids are all negative.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

/**
 * Built in Kotlin without an id, a category takes Nonexistent's id, -999.
 */
data class Category(
    @SerializedName(value = "_id", alternate = ["id"])
    var id: Int = CategoryEnum.Nonexistent.id,

    @SerializedName(value = "__v")
    var v: Int? = null,

    var createdAt: String? = null,

    @field:LocalizedField(name = "name")
    var name: String? = null,

    var nameLocalized: LocalizedString? = null,
    var color: String? = null,

    @field:LocalizedField(name = "description")
    var description: String? = null,

    var descriptionLocalized: LocalizedString? = null,
    var iconUrl: String? = null,
    var parentCategory: String? = null,
    var updatedAt: String? = null,
    var imageUrl: String? = null

) : Parcelable, Localizable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            // Arguments are read in exactly the order writeToParcel wrote them, and each flag int
            // is read before its optional value. For example, a null v writes only a 0, so the
            // next read goes straight to createdAt; reading in any other order would shift every
            // later field.
            override fun createFromParcel(parcel: Parcel): Category {
                return Category(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Each branch returns the constant's own id and name. For example, TopTrending gives id -6
         * and name "TopTrending", and every other field stays at its null default.
         */
        fun mockedCategory(enum: CategoryEnum): Category {
            return Category(
                id = when (enum) {
                    CategoryEnum.OnSale -> CategoryEnum.OnSale.id
                    CategoryEnum.DailyEssentials -> CategoryEnum.DailyEssentials.id
                    CategoryEnum.AllCategories -> CategoryEnum.AllCategories.id
                    CategoryEnum.NewlyAdded -> CategoryEnum.NewlyAdded.id
                    CategoryEnum.TopTrending -> CategoryEnum.TopTrending.id
                    CategoryEnum.Tag -> CategoryEnum.Tag.id
                    CategoryEnum.Nonexistent -> CategoryEnum.Nonexistent.id
                },
                name = when (enum) {
                    CategoryEnum.OnSale -> CategoryEnum.OnSale.name
                    CategoryEnum.DailyEssentials -> CategoryEnum.DailyEssentials.name
                    CategoryEnum.AllCategories -> CategoryEnum.AllCategories.name
                    CategoryEnum.NewlyAdded -> CategoryEnum.NewlyAdded.name
                    CategoryEnum.TopTrending -> CategoryEnum.TopTrending.name
                    CategoryEnum.Tag -> CategoryEnum.Tag.name
                    CategoryEnum.Nonexistent -> CategoryEnum.Nonexistent.name
                }
            )
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // The property is copied into a local so the null check can smart-cast it; a mutable
        // property cannot be smart-cast.
        val v = this.v
        if (v == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(v)
        }
        out.writeString(createdAt)
        out.writeString(name)
        val nameLocalized = this.nameLocalized
        if (nameLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            nameLocalized.writeToParcel(out, flags)
        }
        out.writeString(color)
        out.writeString(description)
        val descriptionLocalized = this.descriptionLocalized
        if (descriptionLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            descriptionLocalized.writeToParcel(out, flags)
        }
        out.writeString(iconUrl)
        out.writeString(parentCategory)
        out.writeString(updatedAt)
        out.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The ids are negative constants used by mockedCategory; Nonexistent's -999 is also Category's
     * default id.
     */
    enum class CategoryEnum(val id: Int) {
        OnSale(-2),
        DailyEssentials(-3),
        AllCategories(-4),
        NewlyAdded(-5),
        TopTrending(-6),
        Tag(-7),
        Nonexistent(-999)
    }
}
