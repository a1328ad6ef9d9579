/*
 * Parcelable promo code holding a plain and a localized title, subtitle and description, plus its
 * conditions, so it can pass between Android components. writeToParcel and
 * CREATOR.createFromParcel must agree field by field, because strings and nested parcelables are
 * written and read back in one fixed order.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.google.gson.annotations.SerializedName

data class ApplicablePromoCodes(
    @SerializedName("title")
    val title: String,
    @SerializedName("titleLocalized")
    val titleLocalized: LocalizedString,
    @SerializedName("subTitle")
    val subTitle: String,
    @SerializedName("subTitleLocalized")
    val subTitleLocalized: LocalizedString,
    @SerializedName("description")
    val description: String,
    @SerializedName("descriptionLocalized")
    val descriptionLocalized: LocalizedString,
    @SerializedName("conditions")
    val conditions: Conditions
) : Parcelable, Localizable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each string goes before its localized counterpart and conditions goes last; nested objects
     * are written inline with no presence flag, so the reader assumes every one is there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        titleLocalized.writeToParcel(out, flags)
        out.writeString(subTitle)
        subTitleLocalized.writeToParcel(out, flags)
        out.writeString(description)
        descriptionLocalized.writeToParcel(out, flags)
        conditions.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<ApplicablePromoCodes> {
        override fun createFromParcel(parcel: Parcel): ApplicablePromoCodes {
            // Reads fields in write order; the !! makes a null string from the parcel throw a
            // NullPointerException rather than fill a non-null field.
            return ApplicablePromoCodes(
                parcel.readString()!!,
                LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                LocalizedString.CREATOR.createFromParcel(parcel),
                Conditions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ApplicablePromoCodes?> {
            return arrayOfNulls(size)
        }
    }
}
