/*
 * Holds one recommended product, read from JSON through Gson's SerializedName mappings and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must walk
 * the constructor parameters in exactly the same order, because a parcel holds values by position
 * and not by name. Nullable numbers, enums and nested objects are written as an int flag (0 for
 * null, 1 for present), followed by the value only when it is present. Booleans travel as 0/1
 * ints, and BigDecimals travel as serializables. Each text field marked with LocalizedField names
 * itself and sits beside a LocalizedString counterpart.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a product can be built from any subset of values. quantity,
 * store, isAdded, isLowInStock and the two deposit values are var and can change after
 * construction, while the rest stay fixed.
 */
data class RecommendedProduct(
    @field:SerializedName("_id")
    val id: String? = null,
    val barcode: Long? = null,
    val price: Double? = null,
    var quantity: BigDecimal = BigDecimal.ZERO,

    @field:LocalizedField(name = "name")
    val name: String? = null,
    val nameLocalized: LocalizedString? = null,

    @field:LocalizedField(name = "description")
    val description: String? = null,
    val descriptionLocalized: LocalizedString? = null,

    @field:LocalizedField(name = "origin")
    val origin: String? = null,
    val originLocalized: LocalizedString? = null,

    @field:LocalizedField(name = "dimensions")
    val dimensions: String? = null,
    val dimensionsLocalized: LocalizedString? = null,

    @field:LocalizedField(name = "sizeUnit")
    val sizeUnit: String? = null,
    val sizeUnitLocalized: LocalizedString? = null,

    val brand: Int? = null,
    val category: Int? = null,
    val subCategory: Int? = null,

    @field:LocalizedField(name = "ingredients")
    val ingredients: String? = null,
    val ingredientsLocalized: LocalizedString? = null,

    val tags: List<String>? = null,
    val imageUrls: List<String>? = null,
    var store: StoreListing? = null,
    val discountType: DiscountType? = null,
    val discountAmount: Double? = null,
    val discountStartDate: String? = null,
    val discountEndDate: String? = null,
    var isAdded: Boolean = false,

    @field:SerializedName("oosRisk")
    var isLowInStock: Boolean = false,

    @field:SerializedName("weighted")
    val isWeighted: Boolean = false,

    val retailerSize: BigDecimal = BigDecimal.ONE,
    val swanSize: BigDecimal = BigDecimal.ONE,
    val sellingBy: String? = null,
    val incrementalStep: BigDecimal? = null,
    val available: Boolean = true,
    val isPromotionItem: Boolean = false,
    val depositRequired: Boolean = false,
    var depositAmount: BigDecimal? = null,
    var depositQuantity: BigDecimal? = null,
) : Parcelable, Localizable {
    companion object {
        /**
         * Sets only barcode, to -4444, and leaves every other field at its constructor default.
         */
        fun getMockedProduct() = RecommendedProduct(barcode = -4444L)

        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
         * looks for the creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendedProduct> {
            // Arguments are positional and mirror writeToParcel step by step. For example, a null
            // barcode was written as a single 0, so the flag read here is 0, the result is null,
            // and no long is consumed. quantity, retailerSize and swanSize are cast to non-null
            // BigDecimal because they are always written from non-null fields. DiscountType is
            // rebuilt with valueOf from the constant name written earlier.
            override fun createFromParcel(parcel: Parcel) = RecommendedProduct(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readSerializable() as BigDecimal,
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else StoreListing.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DiscountType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
            )

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<RecommendedProduct?> = arrayOfNulls(size)
        }
    }

    // A return of 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents() = 0

    // Any field that is added, removed or reordered here must be changed identically in
    // createFromParcel. Otherwise every later read shifts and yields wrong values or a failed
    // cast.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)

        // A present barcode of 123 is written as the int 1 followed by the long 123. A null
        // barcode is written as the int 0 alone.
        if (barcode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(barcode)
        }

        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(price)
        }

        // quantity is non-null and written without a flag, so the reader can cast it straight back
        // to BigDecimal.
        out.writeSerializable(quantity)
        out.writeString(name)

        if (nameLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            nameLocalized.writeToParcel(out, flags)
        }

        out.writeString(description)

        if (descriptionLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            descriptionLocalized.writeToParcel(out, flags)
        }

        out.writeString(origin)

        if (originLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            originLocalized.writeToParcel(out, flags)
        }

        out.writeString(dimensions)

        if (dimensionsLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dimensionsLocalized.writeToParcel(out, flags)
        }

        out.writeString(sizeUnit)

        if (sizeUnitLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sizeUnitLocalized.writeToParcel(out, flags)
        }

        if (brand == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(brand)
        }

        if (category == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(category)
        }

        if (subCategory == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subCategory)
        }

        out.writeString(ingredients)

        if (ingredientsLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ingredientsLocalized.writeToParcel(out, flags)
        }

        // writeStringList records a null list in a form that createStringArrayList reads back as
        // null. A null list therefore needs no extra flag here.
        out.writeStringList(tags)
        out.writeStringList(imageUrls)

        if (store == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // store is a var, so Kotlin cannot smart-cast it after the null check, and the !! is
            // what gives access to the value.
            store!!.writeToParcel(out, flags)
        }

        if (discountType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Only the constant's name is written. The reader looks it up with valueOf, which
            // throws if no constant with that name exists.
            out.writeString(discountType.name)
        }

        if (discountAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(discountAmount)
        }

        out.writeString(discountStartDate)
        out.writeString(discountEndDate)
        out.writeInt(if (isAdded) 1 else 0)
        out.writeInt(if (isLowInStock) 1 else 0)
        out.writeInt(if (isWeighted) 1 else 0)
        out.writeSerializable(retailerSize)
        out.writeSerializable(swanSize)
        out.writeString(sellingBy)
        // incrementalStep may be null and is written without a flag, relying on writeSerializable.
        // The reader casts it back to a nullable BigDecimal.
        out.writeSerializable(incrementalStep)
        out.writeInt(if (available) 1 else 0)
        out.writeInt(if (isPromotionItem) 1 else 0)
        out.writeInt(if (depositRequired) 1 else 0)
        out.writeSerializable(depositAmount)
        out.writeSerializable(depositQuantity)
    }

    // Returns depositAmount, or zero when no amount is set. Callers can therefore do arithmetic
    // without a null check, even when depositRequired is true but no amount arrived.
    val safeDepositAmount: BigDecimal
        get() = depositAmount ?: BigDecimal.ZERO
}
