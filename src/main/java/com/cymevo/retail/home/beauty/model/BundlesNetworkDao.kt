/*
 * Holds one beauty bundle as Gson reads it from JSON, with the JSON key for each property given by
 * its SerializedName, and carries it between Android components as a hand-written Parcelable. The
 * private constructor reads values in exactly the order writeToParcel writes them. CREATOR is how
 * the framework reaches that constructor. Nested services and promo labels are written and read by
 * their own parcel code, inside the same parcel and in the same sequence. If a field is added, it
 * must go at the same position in both the writer and the reader.
 */
package com.cymevo.retail.home.beauty.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

/**
 * id, name, price and servicesInsideBundle have non-null types. The parcel constructor applies !!
 * to the id and name strings, so a parcel holding null there throws a NullPointerException when it
 * is read.
 */
data class BundlesNetworkDao(
    @SerializedName("bundleId") val id: String ,
    @SerializedName("active") val active: Boolean?,
    @SerializedName("category") val category: String?,
    @SerializedName("name")
    @LocalizedField(name = "name")
    val name: String,
    @SerializedName("nameLocalized") val nameLocalized: LocalizedString?,
    @SerializedName("description")
    @LocalizedField(name = "description")
    val description: String?,
    @SerializedName("descriptionLocalized") val descriptionLocalized: LocalizedString?,
    @SerializedName("endDate") val endDate: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("locationId") val locationId: Long?,
    @SerializedName("price") val price: Double,
    @SerializedName("exclusivePrice") val exclusivePrice: Double?=0.0,
    @SerializedName("servicesLimit") val servicesLimit: Long?,
    @SerializedName("startDate") val startDate: String?,
    @SerializedName("services") val servicesInsideBundle: List<ServiceInsideBundleNetworkDao>,
    @SerializedName("averageRating") val averageRating: Double = 0.0,
    @SerializedName("promoLables") val promoLables: List<BeautyCustomPromos>?,
    @SerializedName("exclusivePromoLables") val exclusivePromoLables:List<BeautyCustomPromos>?,
    @SerializedName("subCategory") val subCategory: String?
) : Parcelable, Localizable {
    // Nullable values are preceded by a presence flag (0 = null).
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        List(parcel.readInt()) { parcelableCreator<ServiceInsideBundleNetworkDao>().createFromParcel(parcel) },
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Each promo list takes two ints before its elements: a presence flag, then a size. A
            // null list and an empty list therefore stay distinct after a round trip. For example,
            // null is written as just 0, and an empty list is written as 1, 0.
            BeautyCustomPromos.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            BeautyCustomPromos.CREATOR.createFromParcel(parcel)
        },
        parcel.readString()
    )

    /**
     * Each nullable non-string value gets an int flag first: 0 means null and nothing follows. For
     * example, active == true writes 1, 1, while null writes a single 0, and the reader then reads
     * no second int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, 1 or 0, after its presence flag.
            parcel.writeInt(if (active) 1 else 0)
        }
        // writeString accepts null and readString returns it, so nullable strings need no separate
        // flag.
        parcel.writeString(category)
        parcel.writeString(name)
        if (nameLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nameLocalized.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        if (descriptionLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            descriptionLocalized.writeToParcel(parcel, flags)
        }
        parcel.writeString(endDate)
        parcel.writeString(imageUrl)
        if (locationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(locationId)
        }
        // price is non-null and has no flag, so it is written directly. averageRating is handled
        // the same way.
        parcel.writeDouble(price)
        if (exclusivePrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // exclusivePrice defaults to 0.0, but its type still allows an explicit null, so it
            // keeps a flag.
            parcel.writeDouble(exclusivePrice)
        }
        if (servicesLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(servicesLimit)
        }
        parcel.writeString(startDate)
        // The services list is non-null, so only its size is written. The reader rebuilds the list
        // with List(size), and an empty list writes just 0.
        parcel.writeInt(servicesInsideBundle.size)
        for (service in servicesInsideBundle) {
            service.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(averageRating)
        if (promoLables == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promoLables.size)
            for (promo in promoLables) {
                promo.writeToParcel(parcel, flags)
            }
        }
        if (exclusivePromoLables == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(exclusivePromoLables.size)
            for (promo in exclusivePromoLables) {
                promo.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(subCategory)
    }

    /**
     * 0 means the parcel contains no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BundlesNetworkDao> {
            override fun createFromParcel(parcel: Parcel): BundlesNetworkDao {
                return BundlesNetworkDao(parcel)
            }

            // Android uses newArray when unparcelling arrays. It returns an array of nulls that
            // the caller fills in.
            override fun newArray(size: Int): Array<BundlesNetworkDao?> {
                return arrayOfNulls(size)
            }
        }
    }
}
