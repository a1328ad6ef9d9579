/*
 * Holds one service record, with its pricing, localized texts, promotions, staff, location and
 * options, and turns it into a Parcel so it can be passed between Android components.
 * writeToParcel writes the constructor properties in declaration order. createFromParcel, in the
 * CREATOR companion, reads them back in that same order to rebuild the object, so the two methods
 * must be changed together. Nullable numbers and booleans, nested objects and object lists carry
 * an int presence flag, while strings and string lists rely on the Parcel's own null handling.
 * Nested types write themselves through their own writeToParcel and are read back through their
 * CREATOR.
 */
package com.cymevo.retail.home.beauty.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.mybookings.beauty.models.LocationInfo
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

/**
 * Defaults such as 0.0 apply only when a caller leaves out that argument. createFromParcel passes
 * every argument, so a null that was written stays null after reading.
 */
data class Services(
        val id: String?,
        val bundleId: String?,
        val active: Boolean?,
        val pricingType: String?,
        val allStaff: Boolean?,
        @field:LocalizedField(name = "name")
        val name: String,
        val nameLocalized: LocalizedString?,
        @field:LocalizedField(name = "description")
        val description: String?,
        val category: String?,
        val subCategory: String?,
        val price: Double,
        val exclusivePrice: Double? = 0.0,
        val duration: Long?,
        val descriptionLocalized: LocalizedString?,
        val customPricing: List<CustomPricing>?,
        val genderWiseImageUrls: ImageUrls?,
        val genders: List<String>?,
        val staff: List<String>? = listOf(),
        val location: LocationInfo?,
        val customPricingId: String?,
        val promoLables: List<BeautyCustomPromos>?,
        val exclusivePromoLables:List<BeautyCustomPromos>?,
        val averageRating: Double? = 0.0,
        var serviceOptions: List<ServiceOptions>?,
        var totalPriceForScheduleOptionsServiceOptions: Double? = 0.0,
        var actualPrice: Double? = 0.0

) : Localizable , Parcelable {

        // Nullable values are written as a presence flag (0 or 1) followed by the value itself.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // writeString encodes null by itself, so these string fields need no presence
                // flag.
                parcel.writeString(id)
                parcel.writeString(bundleId)
                // A Boolean takes up to two ints. For example, true writes 1 then 1, false writes
                // 1 then 0, and null writes only 0. The reader checks the first int before
                // deciding whether to read a second.
                if (active == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (active) 1 else 0)
                }
                parcel.writeString(pricingType)
                if (allStaff == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (allStaff) 1 else 0)
                }
                // name is non-null here, and the reader applies !! to this slot, so it throws only
                // if the stream is out of step and yields null at this position.
                parcel.writeString(name)
                if (nameLocalized == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        nameLocalized.writeToParcel(parcel, flags)
                }
                parcel.writeString(description)
                parcel.writeString(category)
                parcel.writeString(subCategory)
                // price is non-nullable, so it is written with no flag and read back with a plain
                // readDouble.
                parcel.writeDouble(price)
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
                if (descriptionLocalized == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        descriptionLocalized.writeToParcel(parcel, flags)
                }
                // Object lists are written as flag, size, then each element. A list of two entries
                // becomes 1, 2 and two CustomPricing records. An empty list becomes 1, 0 and reads
                // back as an empty list, not null.
                if (customPricing == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(customPricing.size)
                        for (pricing in customPricing) {
                                pricing.writeToParcel(parcel, flags)
                        }
                }
                if (genderWiseImageUrls == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        genderWiseImageUrls.writeToParcel(parcel, flags)
                }
                // createStringArrayList returns null for a list that writeStringList wrote as
                // null, so genders and staff need no flag. A null staff therefore stays null after
                // reading, even though its default is an empty list.
                parcel.writeStringList(genders)
                parcel.writeStringList(staff)
                if (location == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        location.writeToParcel(parcel, flags)
                }
                parcel.writeString(customPricingId)
                if (promoLables == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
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
                if (averageRating == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeDouble(averageRating)
                }
                // serviceOptions is a var property, so Kotlin cannot smart-cast it after a null
                // check. The local copy allows the cast and fixes one value for both the size and
                // the loop.
                val serviceOptions = this.serviceOptions
                if (serviceOptions == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(serviceOptions.size)
                        for (options in serviceOptions) {
                                options.writeToParcel(parcel, flags)
                        }
                }
                // Uses the same local copy as serviceOptions, because this property is also a var.
                val totalPriceForScheduleOptionsServiceOptions = this.totalPriceForScheduleOptionsServiceOptions
                if (totalPriceForScheduleOptionsServiceOptions == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeDouble(totalPriceForScheduleOptionsServiceOptions)
                }
                val actualPrice = this.actualPrice
                if (actualPrice == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeDouble(actualPrice)
                }
        }

        /**
         * Reports no special contents such as file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up when rebuilding a Services from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<Services> {
                override fun createFromParcel(parcel: Parcel): Services {
                        // Arguments are read by position, in the order writeToParcel wrote them.
                        // Each readInt() == 0 check consumes a presence flag, and a nonzero flag
                        // leads on to reading the value itself. Adding or reordering a property
                        // therefore means changing both methods in step. ServiceOptions elements
                        // are read through parcelableCreator, which looks up that class's creator.
                        return Services(
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                parcel.readString()!!,
                                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readDouble(),
                                if (parcel.readInt() == 0) null else parcel.readDouble(),
                                if (parcel.readInt() == 0) null else parcel.readLong(),
                                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                                if (parcel.readInt() == 0) null else List(parcel.readInt()) { CustomPricing.CREATOR.createFromParcel(parcel) },
                                if (parcel.readInt() == 0) null else ImageUrls.CREATOR.createFromParcel(parcel),
                                parcel.createStringArrayList(),
                                parcel.createStringArrayList(),
                                if (parcel.readInt() == 0) null else LocationInfo.CREATOR.createFromParcel(parcel),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else List(parcel.readInt()) { BeautyCustomPromos.CREATOR.createFromParcel(parcel) },
                                if (parcel.readInt() == 0) null else List(parcel.readInt()) { BeautyCustomPromos.CREATOR.createFromParcel(parcel) },
                                if (parcel.readInt() == 0) null else parcel.readDouble(),
                                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<ServiceOptions>().createFromParcel(parcel) },
                                if (parcel.readInt() == 0) null else parcel.readDouble(),
                                if (parcel.readInt() == 0) null else parcel.readDouble()
                        )
                }

                /**
                 * Returns an array of the requested size filled with nulls, for the Parcelable
                 * framework to populate.
                 */
                override fun newArray(size: Int): Array<Services?> {
                        return arrayOfNulls(size)
                }
        }
}
