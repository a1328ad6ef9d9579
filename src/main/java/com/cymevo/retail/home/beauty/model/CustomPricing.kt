/*
 * Holds one pricing option that Gson fills from JSON through the SerializedName keys: a title with
 * its localized form, regular and exclusive prices, a duration, two promo-label lists and a
 * mutable selection flag. Parcelable is implemented by hand. writeToParcel emits the fields in a
 * fixed order, and the CREATOR companion reads them back positionally in that same order, so the
 * two must always change together. Localizable is implemented, with pricingTitle marked as a
 * localized field.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class CustomPricing(
    @SerializedName("_id")
    val _id: String?,
    @LocalizedField(name = "pricingTitle")
    @SerializedName("pricingTitle")
    val pricingTitle: String?,
    val pricingTitleLocalized: LocalizedString?,
    @SerializedName("price")
    val price: Double? = 0.0,
    @SerializedName("exclusivePrice")
    val exclusivePrice: Double? = 0.0,
    @SerializedName("duration")
    val duration: Long?,
    @SerializedName("promoLables")
    val promoLables: List<BeautyCustomPromos>?,
    @SerializedName("exclusivePromoLables")
    val exclusivePromoLables: List<BeautyCustomPromos>?,
    var isSelected: Boolean = false
) : Parcelable, Localizable {

    // Nullable values are written as a 0/1 presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(pricingTitle)
        if (pricingTitleLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pricingTitleLocalized.writeToParcel(parcel, flags)
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        if (exclusivePrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(exclusivePrice)
        }
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        }
        if (promoLables == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes ahead of the elements so that createFromParcel knows how many
            // BeautyCustomPromos to read. For example, a two-item list writes 1, then 2, then both
            // entries.
            parcel.writeInt(promoLables.size)
            for (promos in promoLables) {
                promos.writeToParcel(parcel, flags)
            }
        }
        if (exclusivePromoLables == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(exclusivePromoLables.size)
            for (promos in exclusivePromoLables) {
                promos.writeToParcel(parcel, flags)
            }
        }
        // isSelected is non-null, so it gets no presence flag and is written directly as 1 or 0.
        // The reader treats any non-zero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR, which this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<CustomPricing> {
        /**
         * Every read mirrors a write in writeToParcel. A flag of 0 gives null, and any other flag
         * means the value follows, so skipping or reordering a single read shifts every later
         * field.
         */
        override fun createFromParcel(parcel: Parcel): CustomPricing {
            val id = parcel.readString()
            val title = parcel.readString()
            val titleLocalized =
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel)
            val priceValue = if (parcel.readInt() == 0) null else parcel.readDouble()
            val exclusivePriceValue = if (parcel.readInt() == 0) null else parcel.readDouble()
            val durationValue = if (parcel.readInt() == 0) null else parcel.readLong()
            val promos: ArrayList<BeautyCustomPromos>?
            if (parcel.readInt() == 0) {
                promos = null
            } else {
                val size = parcel.readInt()
                // The list is pre-sized to the count that was written before the elements.
                promos = ArrayList(size)
                for (i in 0 until size) {
                    promos.add(BeautyCustomPromos.CREATOR.createFromParcel(parcel))
                }
            }
            // This uses the same size-prefixed layout as promos, with the null default set up
            // front instead of in a branch.
            var exclusivePromos: ArrayList<BeautyCustomPromos>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                exclusivePromos = ArrayList(size)
                for (i in 0 until size) {
                    exclusivePromos.add(BeautyCustomPromos.CREATOR.createFromParcel(parcel))
                }
            }
            val selected = parcel.readInt() != 0
            return CustomPricing(
                id,
                title,
                titleLocalized,
                priceValue,
                exclusivePriceValue,
                durationValue,
                promos,
                exclusivePromos,
                selected
            )
        }

        /**
         * The array starts filled with nulls, and the framework fills it.
         */
        override fun newArray(size: Int): Array<CustomPricing?> {
            return arrayOfNulls(size)
        }
    }

}
