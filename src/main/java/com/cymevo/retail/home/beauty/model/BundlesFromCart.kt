/*
 * Holds one bundle entry from the cart, which Gson fills from JSON, and passes it between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must walk the fields in
 * the same order. Each nullable number, boolean, list or localized value is preceded by a 0/1
 * presence flag. Strings go through writeString and readString without a flag. Any field added or
 * moved has to change in both methods together.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "_id" fills id. Every other property binds by its own name. quantity and
 * exclusivePrice default to 0 and 0.0 when omitted in Kotlin calls.
 */
data class BundlesFromCart(
    @field:SerializedName("_id") var id: String?,
    val bundleId: String?,
    val price: Double?,
    var quantity: Int? = 0,
    val active: Boolean?,
    val services: List<ServiceInsideBundle>?,
    var imageUrl: String?,
    @field:LocalizedField(name = "description") val description: String?,
    val descriptionLocalized: LocalizedString?,
    val startDate: String?,
    val endDate: String?,
    @field:LocalizedField(name = "name") val name: String,
    var averageRating: Double = 0.0,
    var exclusivePrice: Double? = 0.0,
    var promoLables: List<BeautyCustomPromos>?,
    var exclusivePromoLables: List<BeautyCustomPromos>?,
    val nameLocalized: LocalizedString?
) : Parcelable, Localizable {

    /**
     * The write order here is the only layout contract. createFromParcel reads these same slots
     * positionally, so one skipped or reordered write shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(bundleId)

        // For price 12.5 this writes 1 then 12.5. For null it writes only 0, so the reader sees 0
        // and never calls readDouble.
        if(price == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeDouble(price)
        }

        if(quantity == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(quantity!!)
        }

        if (active == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The boolean goes out as an int after its flag. true becomes 1,1, false becomes 1,0,
            // and null becomes a single 0.
            out.writeInt(if (active) 1 else 0)
        }

        if (services == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The element count comes before the elements so that the reader's repeat knows how
            // many ServiceInsideBundle records to consume.
            out.writeInt(services.size)
            services.forEach { it.writeToParcel(out, flags) }
        }

        out.writeString(imageUrl)
        out.writeString(description)
        if (descriptionLocalized == null) out.writeInt(0) else { out.writeInt(1); descriptionLocalized.writeToParcel(out, flags) }

        out.writeString(startDate)
        out.writeString(endDate)
        out.writeString(name)
        // averageRating is non-null, so it is written bare with no presence flag.
        out.writeDouble(averageRating)

        if(exclusivePrice == null) out.writeInt(0) else { out.writeInt(1); out.writeDouble(exclusivePrice!!) }

        if (promoLables == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(promoLables!!.size)
            promoLables!!.forEach { it.writeToParcel(out, flags) }
        }

        if (exclusivePromoLables == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(exclusivePromoLables!!.size)
            exclusivePromoLables!!.forEach { it.writeToParcel(out, flags) }
        }

        // nameLocalized is the last slot, matching the final argument read in createFromParcel.
        if (nameLocalized == null) out.writeInt(0) else { out.writeInt(1); nameLocalized.writeToParcel(out, flags) }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BundlesFromCart> {
            override fun createFromParcel(parcel: Parcel): BundlesFromCart {
                // The arguments are read in constructor order, mirroring writeToParcel. name is
                // read with !!, so its slot must hold a non-null string.
                return BundlesFromCart(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ArrayList<ServiceInsideBundle>().apply {
                        // The loop reads exactly the count written before the list and appends
                        // each decoded element.
                        repeat(parcel.readInt()) { add(ServiceInsideBundle.CREATOR.createFromParcel(parcel)) }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else ArrayList<BeautyCustomPromos>().apply {
                        repeat(parcel.readInt()) { add(BeautyCustomPromos.CREATOR.createFromParcel(parcel)) }
                    },
                    if (parcel.readInt() == 0) null else ArrayList<BeautyCustomPromos>().apply {
                        repeat(parcel.readInt()) { add(BeautyCustomPromos.CREATOR.createFromParcel(parcel)) }
                    },
                    if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                )
            }

            // Returns an array of nulls sized for the framework to fill.
            override fun newArray(size: Int): Array<BundlesFromCart?> {
                return arrayOfNulls(size)
            }
        }
    }
}
