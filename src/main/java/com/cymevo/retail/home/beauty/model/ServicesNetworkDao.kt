/*
 * Models a beauty service as it arrives from the network, with Gson reading JSON keys into its
 * fields, and lets it travel between Android components as a Parcelable. writeToParcel flattens
 * the fields into a Parcel in one fixed sequence, and CREATOR.createFromParcel reads them back in
 * that same sequence to rebuild an equal object. Nested localized strings, image URLs, location,
 * pricing, promo and option objects are written and read through their own parcel methods. Any
 * change to one side's field order or encoding must be matched on the other, or every later read
 * shifts.
 */
package com.cymevo.retail.home.beauty.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.mybookings.beauty.models.LocationInfo
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName maps one JSON key onto a property, so serviceId lands in id. Only name,
 * price, staff and averageRating are non-nullable. Name and description also carry LocalizedField
 * for the Localizable side of the class.
 */
data class ServicesNetworkDao(@SerializedName("serviceId") val id: String?,
                              @SerializedName("bundleId") val bundleId: String?,
                              @SerializedName("active") val active: Boolean?,
                              @SerializedName("pricingType") val pricingType: String?,
                              @SerializedName("allStaff") val allStaff: Boolean?,
                              @LocalizedField(name = "name") @SerializedName("name") val name: String,
                              @SerializedName("nameLocalized") val nameLocalized: LocalizedString?,
                              @LocalizedField(name = "description") @SerializedName("description") val description: String?,
                              @SerializedName("category") val category: String?,
                              @SerializedName("subCategory") val subCategory: String?,
                              @SerializedName("price") val price: Double,
                              @SerializedName("exclusivePrice") val exclusivePrice: Double? = 0.0,
                              @SerializedName("duration") val duration: Long?,
                              @SerializedName("descriptionLocalized") val descriptionLocalized: LocalizedString?,
                              @SerializedName("customPricing") val customPricing: List<CustomPricing>?,
                              @SerializedName("genderWiseImageUrls") val genderWiseImageUrls: ImageUrls?,
                              @SerializedName("genders") val genders: List<String>?,
                              @SerializedName("staff") val staff: List<String>,
                              @SerializedName("location") val location: LocationInfo?,
                              @SerializedName("customPricingId") val customPricingId: String?,
                              @SerializedName("promoLables") val promoLables: List<BeautyCustomPromos>?,
                              @SerializedName("exclusivePromoLables") val exclusivePromoLables: List<BeautyCustomPromos>?,
                              @SerializedName("averageRating") val averageRating: Double = 0.0,
                              @SerializedName("serviceOptions") val serviceOptions: List<ServiceOptions>?
): Localizable, Parcelable {

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents() = 0

    // The write order here is a contract with createFromParcel below, which reads values
    // positionally with no keys or tags.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(bundleId)
        // A nullable Boolean becomes a presence int followed by a value int. For example, active =
        // false writes 1 then 0, while active = null writes only 0.
        if (active == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt((if (active) 1 else 0))
        }
        out.writeString(pricingType)
        if (allStaff == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt((if (allStaff) 1 else 0))
        }
        // Name is written with no presence flag because the reader unwraps it with !!, so it must
        // not be null here.
        out.writeString(name)
        if (nameLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            nameLocalized.writeToParcel(out, flags)
        }
        out.writeString(description)
        out.writeString(category)
        out.writeString(subCategory)
        // Price is a non-null Double and is written raw, so the reader takes it without a flag.
        out.writeDouble(price)

        // ExclusivePrice defaults to 0.0 in the constructor but is still nullable, so it keeps the
        // flag.
        if (exclusivePrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(exclusivePrice)
        }

        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(duration)
        }

        if (descriptionLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            descriptionLocalized.writeToParcel(out, flags)
        }
        // A nullable list writes a flag, then its size, then each element's own payload. For two
        // entries that is 1, 2, then two CustomPricing bodies. An empty list writes 1, 0.
        if (customPricing == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(customPricing.size)
            customPricing.forEach { it.writeToParcel(out, flags) }
        }
        if (genderWiseImageUrls == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            genderWiseImageUrls.writeToParcel(out, flags)
        }
        // writeStringList encodes null by itself, so genders needs no extra flag. Staff is read
        // back with !!, though.
        out.writeStringList(genders)
        out.writeStringList(staff)
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }
        out.writeString(customPricingId)

        if (promoLables == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(promoLables.size)
            promoLables.forEach { it.writeToParcel(out, flags) }
        }

        if (exclusivePromoLables == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(exclusivePromoLables.size)
            exclusivePromoLables.forEach { it.writeToParcel(out, flags) }
        }

        // AverageRating is non-null, with a 0.0 default, and is written raw.
        out.writeDouble(averageRating)

        // On the read side, these elements are rebuilt through parcelize's parcelableCreator
        // rather than a CREATOR field on ServiceOptions.
        if (serviceOptions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(serviceOptions.size)
            serviceOptions.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        // Nullable values are preceded by a 0/1 presence flag; lists by their size.
        @JvmField
        val CREATOR: Parcelable.Creator<ServicesNetworkDao> = object : Parcelable.Creator<ServicesNetworkDao> {
            // The constructor arguments are evaluated left to right, so each inline read consumes
            // the parcel in exactly the order writeToParcel produced. Each nullable field reads
            // its presence int first and reads the value only when that int is nonzero.
            override fun createFromParcel(parcel: Parcel): ServicesNetworkDao = ServicesNetworkDao(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else LocalizedString.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readInt().let { if (it == 0) null else LocalizedString.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<CustomPricing>(size).apply { repeat(size) { add(CustomPricing.CREATOR.createFromParcel(parcel)) } } } },
                parcel.readInt().let { if (it == 0) null else ImageUrls.CREATOR.createFromParcel(parcel) },
                parcel.createStringArrayList(),
                parcel.createStringArrayList()!!,
                parcel.readInt().let { if (it == 0) null else LocationInfo.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<BeautyCustomPromos>(size).apply { repeat(size) { add(BeautyCustomPromos.CREATOR.createFromParcel(parcel)) } } } },
                parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<BeautyCustomPromos>(size).apply { repeat(size) { add(BeautyCustomPromos.CREATOR.createFromParcel(parcel)) } } } },
                parcel.readDouble(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<ServiceOptions>(size).apply { repeat(size) { add(parcelableCreator<ServiceOptions>().createFromParcel(parcel)) } } } }
            )

            // The array starts with every slot null, as the Parcelable.Creator contract expects.
            override fun newArray(size: Int): Array<ServicesNetworkDao?> = arrayOfNulls(size)
        }
    }
}
