/*
 * Holds a store promotion with plain and localized text, discount differences, images and
 * conditions, and converts it between this model, OnlineShoppingPromoCode and
 * OnlinePromoModel.Promotion. Promotion is Parcelable by hand: writeToParcel and createFromParcel
 * must read and write fields in the same order. Every nullable non-string value is stored as a
 * presence flag (1 or 0) followed by the value only when present. checkIfApplied reads the two
 * discount differences to decide whether the promotion already takes effect.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.response.OnlineShoppingPromoCode
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

/**
 * Each text field marked with LocalizedField sits beside a LocalizedString field that has the same
 * name plus a Localized suffix.
 */
data class Promotion(
    @SerializedName("_id")
    var id: String = "",
    var priority: Int? = null,
    var status: String? = null,
    var enabled: Boolean = false,

    var storeId: String? = null,
    var type: PromoType? = null,

    @LocalizedField(name = "name")
    var name: String? = null,
    var nameLocalized: LocalizedString? = null,

    @LocalizedField(name = "title")
    var title: String? = null,
    var titleLocalized: LocalizedString? = null,

    @LocalizedField(name = "subTitle")
    var subTitle: String? = null,
    var subTitleLocalized: LocalizedString? = null,

    @LocalizedField(name = "description")
    var description: String? = null,
    var descriptionLocalized: LocalizedString? = null,

    var discountValueDiff: Double? = null,
    var discountAmountDiff: Int? = null,

    var imageUrls: List<String>? = null,
    var color: String? = null,
    var endDate: String? = null,
    var popupImageUrl: String? = null,
    var conditions: PromoCondition? = null,

    var tempImage: String? = null
) : Parcelable, Localizable {

    /**
     * Strings go straight to writeString, which accepts null. Ints, doubles, enums and nested
     * objects get a leading 0 when null, or a 1 and then the value. A field added here must be
     * added at the same position in createFromParcel, or every later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (priority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priority!!)
        }
        parcel.writeString(status)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(storeId)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by constant name and restored with PromoType.valueOf, which
            // throws if the name matches no constant.
            parcel.writeString(type!!.name)
        }
        parcel.writeString(name)
        if (nameLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested LocalizedString writes its own fields inline and is read back through
            // LocalizedString.CREATOR, so no class name is stored.
            nameLocalized!!.writeToParcel(parcel,flags)
        }
        parcel.writeString(title)
        if (titleLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            titleLocalized!!.writeToParcel(parcel,flags)
        }
        parcel.writeString(subTitle)
        if (subTitleLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subTitleLocalized!!.writeToParcel(parcel,flags)
        }
        parcel.writeString(description)
        if (descriptionLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            descriptionLocalized!!.writeToParcel(parcel,flags)
        }
        if (discountValueDiff == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discountValueDiff!!)
        }
        if (discountAmountDiff == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountAmountDiff!!)
        }
        // A null list is written so that createStringArrayList gives back null, which keeps null
        // distinct from an empty list.
        parcel.writeStringList(imageUrls)
        parcel.writeString(color)
        parcel.writeString(endDate)
        parcel.writeString(popupImageUrl)
        if (conditions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            conditions!!.writeToParcel(parcel,flags)
        }
        parcel.writeString(tempImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Promotion> {

        /**
         * Kotlin evaluates constructor arguments left to right, so each flag is read before its
         * value, in write order. The id read can use !! because writeToParcel always writes the
         * non-null id.
         */
        override fun createFromParcel(parcel: Parcel): Promotion {
            return Promotion(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else PromoType.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PromoCondition.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Promotion?> {
            return arrayOfNulls(size)
        }

    }
}

/**
 * Is true when neither difference is positive, treating null as zero. For example, both null gives
 * true, but discountAmountDiff 5 gives false.
 */
fun Promotion.checkIfApplied() = (discountAmountDiff ?: 0) <= 0 && (discountValueDiff ?: 0.0) <= 0.0

/**
 * The store id comes from the caller, and a null id becomes an empty string. Subtitle,
 * description, discount differences and color are always set to null.
 */
fun OnlineShoppingPromoCode.toOnlinePromotion(storeId: Int): OnlinePromoModel.Promotion =
    OnlinePromoModel.Promotion(
        id.orEmpty(),
        priority,
        status,
        enabled,
        storeId,
        type,
        name,
        title = title,
        subTitle = null,
        description = null,
        discountValueDiff = null,
        discountAmountDiff = null,
        color = null,
        endDate = endDate,
        conditions = conditions,
    )

/**
 * Despite its name, this returns an OnlineShoppingPromoCode. A null type falls back to coupon, a
 * null priority to 0, and a null status to an empty string through orEmpty.
 */
fun OnlinePromoModel.Promotion.toPromotion(): OnlineShoppingPromoCode =
    OnlineShoppingPromoCode(
        id,
        0,
        type ?: PromoType.coupon,
        name,
        title,
        0,
        null,
        endDate,
        priority ?: 0,
        status.orEmpty(),
        enabled,
        "",
        null,
        conditions,
    )

/**
 * storeId is parsed with toInt, so a non-numeric string throws NumberFormatException and null
 * becomes 0. Image URLs, popupImageUrl and tempImage are not passed on.
 */
fun Promotion.toOnlinePromotion(): OnlinePromoModel.Promotion =
    OnlinePromoModel.Promotion(
        id,
        priority,
        status,
        enabled,
        storeId?.toInt() ?: 0,
        type,
        name,
        title = title,
        titleLocalized = titleLocalized,
        subTitle = subTitle,
        subTitleLocalized = subTitleLocalized,
        description = description,
        discountValueDiff = discountValueDiff,
        discountAmountDiff = discountAmountDiff,
        color = color,
        endDate = endDate,
        conditions = conditions,
    )
