/*
 * Represents a beauty-service bundle with pricing, dates, contained services and promo labels, and
 * flattens it to an Android Parcel. writeToParcel writes each field in constructor order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so a field added, removed or
 * reordered must change in both places. Nested LocalizedString, ServiceInsideBundle and
 * BeautyCustomPromos values are written through their own writeToParcel and read through their
 * CREATOR, with no type header in between. The name and description fields carry LocalizedField
 * annotations for the Localizable contract.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

data class Bundles(
    val id: String,
    val active : Boolean?,
    @LocalizedField(name = "name")
    val name: String,
    val nameLocalized : LocalizedString?,
    @LocalizedField(name = "description")
    val description: String?,
    val category: String?,
    val subCategory: String?,
    val price: Double,
    val exclusivePrice: Double? = 0.0,
    val imageUrl: String?,
    val locationId: Long?,
    val servicesLimit: Long?,
    val startDate: String?,
    val endDate: String?,
    val servicesInsideBundle: List<ServiceInsideBundle>,
    val descriptionLocalized : LocalizedString?,
    val averageRating: Double = 0.0,
    val isBundle : Boolean = false,
    val promoLables: List<BeautyCustomPromos>?,
    val exclusivePromoLables: List<BeautyCustomPromos>?,
    var selectedServices: MutableList<String>? = null
) : Localizable , Parcelable{

    // Nullable values are preceded by a presence flag: 0 = null, 1 = value follows
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Copying the property into a local lets the else branch smart-cast it to Boolean; the
        // same pattern repeats for each nullable field below.
        val active = this.active
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: active = true writes 1 then 1, false writes 1 then 0, and null writes only
            // 0, so the reader consumes one or two ints.
            parcel.writeInt(if (active) 1 else 0)
        }
        parcel.writeString(name)
        val nameLocalized = this.nameLocalized
        if (nameLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written inline without a type header, which is why the reader calls
            // LocalizedString.CREATOR directly.
            nameLocalized.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        parcel.writeString(category)
        parcel.writeString(subCategory)
        parcel.writeDouble(price)
        val exclusivePrice = this.exclusivePrice
        if (exclusivePrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A null exclusivePrice stays null after the round trip; the 0.0 constructor default
            // applies only when the argument is omitted, and the reader always passes it.
            parcel.writeDouble(exclusivePrice)
        }
        parcel.writeString(imageUrl)
        val locationId = this.locationId
        if (locationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(locationId)
        }
        val servicesLimit = this.servicesLimit
        if (servicesLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(servicesLimit)
        }
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // The list is non-null, so only its size precedes the items, with no presence flag; an
        // empty list writes just 0.
        parcel.writeInt(this.servicesInsideBundle.size)
        for (bundle in this.servicesInsideBundle) {
            bundle.writeToParcel(parcel, flags)
        }
        val descriptionLocalized = this.descriptionLocalized
        if (descriptionLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            descriptionLocalized.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(averageRating)
        parcel.writeInt(if(isBundle) 1 else 0)
        val promoLables = this.promoLables
        if (promoLables == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nullable lists get a presence flag and then a size: two labels write 1, 2, then each
            // label; null writes just 0.
            parcel.writeInt(promoLables.size)
            for (promos in promoLables) {
                promos.writeToParcel(parcel, flags)
            }
        }
        val exclusivePromoLables = this.exclusivePromoLables
        if (exclusivePromoLables == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(exclusivePromoLables.size)
            for (promos in exclusivePromoLables) {
                promos.writeToParcel(parcel, flags)
            }
        }
        // writeStringList encodes null as a length of -1, which createStringArrayList turns back
        // into null, so no separate flag is needed.
        parcel.writeStringList(selectedServices)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Bundles> {
            override fun createFromParcel(parcel: Parcel): Bundles {
                // Constructor arguments are evaluated left to right, so each read below consumes
                // the parcel in the order writeToParcel produced it.
                return Bundles(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    mutableListOf<ServiceInsideBundle>().apply {
                        // Reads the element count first, then builds that many items from
                        // consecutive parcel data.
                        repeat(parcel.readInt()) { add(ServiceInsideBundle.CREATOR.createFromParcel(parcel)) }
                    },
                    if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                    parcel.readDouble(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else mutableListOf<BeautyCustomPromos>().apply {
                        repeat(parcel.readInt()) { add(BeautyCustomPromos.CREATOR.createFromParcel(parcel)) }
                    },
                    if (parcel.readInt() == 0) null else mutableListOf<BeautyCustomPromos>().apply {
                        repeat(parcel.readInt()) { add(BeautyCustomPromos.CREATOR.createFromParcel(parcel)) }
                    },
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<Bundles?> {
                return arrayOfNulls(size)
            }
        }
    }


}
