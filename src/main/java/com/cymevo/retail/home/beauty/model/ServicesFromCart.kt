/*
 * Holds one service entry from a cart, filled by Gson, and lets it pass between Android components
 * as a Parcelable through hand-written serialization. writeToParcel writes every field in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order, so the two
 * methods share one wire format and must be changed together. Each nullable value gets an int
 * presence flag first (1 present, 0 null), and nullable lists also get a size after the flag.
 * Strings and the staff list rely on Parcel's own encoding. The var fields can be changed after
 * construction, and the receiver sees whatever they hold at write time.
 */
package com.cymevo.retail.home.beauty.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.beauty.SavedEmiratesIdDocument
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

/**
 * Constructor defaults apply only when a caller leaves out an argument. createFromParcel passes
 * every argument, so a null that was parceled stays null and does not turn back into 0.0, false or
 * emptyList.
 */
data class ServicesFromCart(
    @SerializedName("_id") val id: String?,
    val serviceId: String?,
    val price: Double?,
    val duration: Long?,
    val quantity: Int?,
    val active: Boolean?,
    var pricingType: String?,
    @SerializedName("genderWiseImageUrls") val imageUrl: ImageUrls?,
    val allStaff: Boolean?,
    @LocalizedField(name = "name") val name: String?,
    val nameLocalized: LocalizedString?,
    var averageRating: Double? = 0.0,
    val staff: List<String>,
    var exclusivePrice: Double? = 0.0,
    var promoLables: List<BeautyCustomPromos>?,
    var exclusivePromoLables: List<BeautyCustomPromos>?,
    val docsRequired: Boolean? = false,
    var requiredDocs: List<SavedEmiratesIdDocument>? = null,
    var customPricing: CustomPricing? = null,
    val serviceOptions: List<ServiceOptions>? = emptyList(),
    val scheduleOptionId: String? = null,
    val scheduleMultipleTimesAWeek: List<Int>? = emptyList(),
    var totalPriceForScheduleOptionsServiceOptions: Double? = 0.0,
    var actualPrice: Double? = 0.0
) : Parcelable, Localizable {

    /**
     * The layout is positional with no field names, so any field added, removed or reordered here
     * needs the same change at the matching spot in createFromParcel. Otherwise every value after
     * that spot is read from the wrong offset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(serviceId)
            // For example, a price of 12.5 writes int 1 and then double 12.5, while a null price
            // writes only int 0. The let block ends in a write that returns Unit, so the elvis
            // branch runs only when the field itself is null.
            price?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            duration?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            quantity?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // Booleans take two ints when present. active = false writes 1 then 0, true writes 1
            // then 1, and null writes a single 0.
            active?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            writeString(pricingType)
            // Nested objects are written inline through their own writeToParcel instead of
            // writeParcelable, so no class name is stored. The reader must call the matching
            // type's CREATOR directly at this position.
            imageUrl?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            allStaff?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            writeString(name)
            nameLocalized?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            averageRating?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            // staff is non-nullable, so it has no presence flag. writeStringList records the
            // length itself and pairs with createStringArrayList on the read side.
            writeStringList(staff)
            exclusivePrice?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            // Two promos write 1, 2 and then each promo's fields back to back. An empty list
            // writes 1, 0, so it comes back as an empty list, not null.
            promoLables?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { promo -> promo.writeToParcel(this, flags) }
            } ?: writeInt(0)
            exclusivePromoLables?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { promo -> promo.writeToParcel(this, flags) }
            } ?: writeInt(0)
            docsRequired?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            // Same flag, size, elements layout as the promo lists. Each document is read back with
            // SavedEmiratesIdDocument.CREATOR.
            requiredDocs?.let {
                writeInt(1)
                it.size.let { size ->
                    writeInt(size)
                    it.forEach { doc ->
                        doc.writeToParcel(this, flags)
                    }
                }
            } ?: writeInt(0)
            customPricing?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            serviceOptions?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { option -> option.writeToParcel(this, flags) }
            } ?: writeInt(0)
            // writeString encodes null on its own, so scheduleOptionId, like the other string
            // fields, needs no extra flag.
            writeString(scheduleOptionId)
            // Days are written as raw ints. [1, 3] becomes 1, 2, 1, 3, meaning flag, size, then
            // each value.
            scheduleMultipleTimesAWeek?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { day -> writeInt(day) }
            } ?: writeInt(0)
            totalPriceForScheduleOptionsServiceOptions?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            actualPrice?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
        }
    }

    /**
     * Returns 0 because none of the values written directly here is a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServicesFromCart> = object : Parcelable.Creator<ServicesFromCart> {
            // Each presence flag is read first and decides whether the next value is consumed.
            // This mirrors the writer step by step.
            override fun createFromParcel(parcel: Parcel): ServicesFromCart {
                return ServicesFromCart(
                    id = parcel.readString(),
                    serviceId = parcel.readString(),
                    price = parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                    duration = parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                    quantity = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    active = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    pricingType = parcel.readString(),
                    imageUrl = parcel.readInt().let { if (it == 0) null else ImageUrls.CREATOR.createFromParcel(parcel) },
                    allStaff = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    name = parcel.readString(),
                    nameLocalized = parcel.readInt().let {
                        if (it == 0) null else LocalizedString.CREATOR.createFromParcel(
                            parcel
                        )
                    },
                    averageRating = parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                    staff = parcel.createStringArrayList()!!,
                    exclusivePrice = parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                    promoLables = parcel.readInt().let { flag ->
                        if (flag == 0) null else mutableListOf<BeautyCustomPromos>().apply {
                            // The size is read only after a flag of 1, matching the writer. A size
                            // of 0 repeats nothing and leaves an empty mutable list.
                            val size = parcel.readInt()
                            repeat(size) {
                                add(BeautyCustomPromos.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    exclusivePromoLables = parcel.readInt().let { flag ->
                        if (flag == 0) null else mutableListOf<BeautyCustomPromos>().apply {
                            val size = parcel.readInt()
                            repeat(size) {
                                add(BeautyCustomPromos.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    docsRequired = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    requiredDocs = parcel.readInt().let { flag ->
                        if (flag == 0) null else mutableListOf<SavedEmiratesIdDocument>().apply {
                            val size = parcel.readInt()
                            repeat(size) {
                                add(SavedEmiratesIdDocument.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    customPricing = parcel.readInt().let { if (it == 0) null else CustomPricing.CREATOR.createFromParcel(parcel) },
                    serviceOptions = parcel.readInt().let { flag ->
                        if (flag == 0) null else mutableListOf<ServiceOptions>().apply {
                            val size = parcel.readInt()
                            repeat(size) {
                                // Unlike the other nested types, ServiceOptions gets its creator
                                // through kotlinx.parcelize's parcelableCreator, looked up by type
                                // instead of by a named CREATOR field.
                                add(parcelableCreator<ServiceOptions>().createFromParcel(parcel))
                            }
                        }
                    },
                    scheduleOptionId = parcel.readString(),
                    scheduleMultipleTimesAWeek = parcel.readInt().let {
                        // Rebuilds the day list in stored order. The flag, size and values are
                        // consumed exactly as they were written.
                        if (it == 0) null else mutableListOf<Int>().apply {
                            val size = parcel.readInt()
                            repeat(size) {
                                add(parcel.readInt())
                            }
                        }
                    },
                    totalPriceForScheduleOptionsServiceOptions = parcel.readInt()
                        .let { if (it == 0) null else parcel.readDouble() },
                    actualPrice = parcel.readInt().let { if (it == 0) null else parcel.readDouble() }
                )
            }

            // Required by Parcelable.Creator for building typed arrays. It returns a null-filled
            // array of the requested size.
            override fun newArray(size: Int): Array<ServicesFromCart?> {
                return arrayOfNulls(size)
            }
        }
    }

}
