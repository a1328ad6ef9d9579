/*
 * Holds one product record used in substitution instructions and moves it across Android Parcels
 * by hand. writeToParcel writes every property in a fixed order, and the CREATOR's
 * createFromParcel reads them back in that same order, so the two must always change together.
 * Nullable numbers and LocalizedString values are written as a 0/1 presence flag, followed by the
 * value only when the flag is 1. BigDecimals are written as Serializable objects, and strings and
 * the string list use Parcel's own null-aware methods.
 */
package com.cymevo.retail.model.substitution

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Every property except id has a default, so id is the only argument a caller must pass. The
 * field-level SerializedName annotation makes Gson map the JSON key "weighted" to isWeighted. The
 * generated equals, hashCode and copy cover all 26 constructor properties.
 */
data class InstructionModel constructor(
    var quantity: BigDecimal? = null,
    var barcode: Long? = null,
    var name: String? = null,
    var nameLocalized: LocalizedString? = null,
    var price: BigDecimal? = null,
    var brandId: Int? = null,
    var brandName: String? = null,
    var brandNameLocalized: LocalizedString? = null,
    var categoryId: Int? = null,
    var categoryName: String? = null,
    var categoryNameLocalized: LocalizedString? = null,
    var sizeUnit: String? = null,
    var sizeUnitLocalized: LocalizedString? = null,
    var imageUrls: List<String>? = null,
    var id: String,
    var priceBeforeDiscount: BigDecimal? = null,
    @field:SerializedName("weighted") val isWeighted: Boolean = false,
    val sellingBy: String? = null,
    val dimensions: String? = null,
    val dimensionsLocalized: LocalizedString? = null,
    val retailerSize: BigDecimal = BigDecimal.ONE,
    val swanSize: BigDecimal = BigDecimal.ONE,
    val incrementalStep: BigDecimal? = null,
    val available: Boolean = true,
    val depositRequired: Boolean = false,
    val depositAmount: BigDecimal = BigDecimal.ZERO

) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order below is the whole wire format, since the parcel holds no field names.
     * Inserting, removing or reordering a write needs the same change in createFromParcel, or
     * every later read picks up the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeSerializable accepts null, and the reader casts the result to BigDecimal? to match.
        out.writeSerializable(quantity)

        // Writes flag 0 for null, or flag 1 followed by the long; the reader treats any nonzero
        // flag as present.
        with(barcode) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(this)
            }
        }

        out.writeString(name)


        // LocalizedString writes its own fields inline, with no class name in front. The reader
        // must therefore call LocalizedString.CREATOR directly instead of using readParcelable.
        with(nameLocalized){
            if(this == null){
                out.writeInt(0)
            } else {
                out.writeInt(1)
                this.writeToParcel(out, flags)
            }
        }

        out.writeSerializable(price)

        with(brandId) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(this)
            }
        }

        out.writeString(brandName)

        with(brandNameLocalized) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                this.writeToParcel(out, flags)
            }
        }

        with(categoryId) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(this)
            }
        }

        out.writeString(categoryName)

        with(categoryNameLocalized) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                this.writeToParcel(out, flags)
            }
        }

        out.writeString(sizeUnit)

        with(sizeUnitLocalized) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                this.writeToParcel(out, flags)
            }
        }

        // A null list is written as length -1, and createStringArrayList on the reading side turns
        // that back into null.
        out.writeStringList(imageUrls)
        out.writeString(id)
        out.writeSerializable(priceBeforeDiscount)
        // Booleans go out as the int 1 or 0, and the reader maps any nonzero value to true.
        out.writeInt(if (isWeighted) 1 else 0)
        out.writeString(sellingBy)
        out.writeString(dimensions)

        with(dimensionsLocalized) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                this.writeToParcel(out, flags)
            }
        }

        // retailerSize, swanSize and depositAmount are non-null properties, so the reader casts
        // them to plain BigDecimal. A null in these slots would throw there.
        out.writeSerializable(retailerSize)
        out.writeSerializable(swanSize)
        out.writeSerializable(incrementalStep)
        out.writeInt(if (available) 1 else 0)
        out.writeInt(if (depositRequired) 1 else 0)
        out.writeSerializable(depositAmount)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InstructionModel> =
            object : Parcelable.Creator<InstructionModel> {

                override fun createFromParcel(parcel: Parcel): InstructionModel {
                    // Each read below consumes exactly what the matching write produced. Skipping
                    // one shifts every value after it.
                    val quantity = parcel.readSerializable() as BigDecimal?

                    val hasBarcode = parcel.readInt() != 0
                    val barcode = if (hasBarcode) parcel.readLong() else null
                    val name = parcel.readString()
                    val hasNameLocalized = parcel.readInt() != 0
                    // With flag 1, LocalizedString.CREATOR consumes that string's own fields. With
                    // flag 0, nothing more is read for this value and it stays null.
                    val nameLocalized = if (hasNameLocalized) LocalizedString.CREATOR.createFromParcel(parcel) else null
                    val price = parcel.readSerializable() as BigDecimal?

                    val hasBrandId = parcel.readInt() != 0
                    val brandId = if (hasBrandId) parcel.readInt() else null
                    val brandName = parcel.readString()
                    val hasBrandNameLocalized = parcel.readInt() != 0
                    val brandNameLocalized = if (hasBrandNameLocalized) LocalizedString.CREATOR.createFromParcel(parcel) else null

                    val hasCategoryId = parcel.readInt() != 0
                    val categoryId = if (hasCategoryId) parcel.readInt() else null
                    val categoryName = parcel.readString()
                    val hasCategoryNameLocalized = parcel.readInt() != 0
                    val categoryNameLocalized = if (hasCategoryNameLocalized) LocalizedString.CREATOR.createFromParcel(parcel) else null
                    val sizeUnit = parcel.readString()
                    val hasSizeUnitLocalized = parcel.readInt() != 0
                    val sizeUnitLocalized = if (hasSizeUnitLocalized) LocalizedString.CREATOR.createFromParcel(parcel) else null
                    val imageUrls = parcel.createStringArrayList()
                    // id is written from a non-null String, so a well-formed parcel never holds
                    // null here. The !! would throw NullPointerException on a parcel that does.
                    val id = parcel.readString()!!
                    val priceBeforeDiscount = parcel.readSerializable() as BigDecimal?
                    val isWeighted = parcel.readInt() != 0
                    val sellingBy = parcel.readString()
                    val dimensions = parcel.readString()
                    val hasDimensionsLocalized = parcel.readInt() != 0
                    val dimensionsLocalized = if (hasDimensionsLocalized) LocalizedString.CREATOR.createFromParcel(parcel) else null
                    val retailerSize = parcel.readSerializable() as BigDecimal
                    val swanSize = parcel.readSerializable() as BigDecimal
                    val incrementalStep = parcel.readSerializable() as BigDecimal?
                    val available = parcel.readInt() != 0
                    val depositRequired = parcel.readInt() != 0
                    val depositAmount = parcel.readSerializable() as BigDecimal

                    // Arguments are positional and follow the constructor's declaration order, so
                    // reordering the properties would silently swap values of the same type.
                    return InstructionModel(
                        quantity, barcode, name, nameLocalized, price, brandId, brandName,
                        brandNameLocalized, categoryId, categoryName, categoryNameLocalized,
                        sizeUnit, sizeUnitLocalized, imageUrls, id, priceBeforeDiscount,
                        isWeighted, sellingBy, dimensions, dimensionsLocalized, retailerSize,
                        swanSize, incrementalStep, available, depositRequired, depositAmount
                    )
                }

                // Returns an array of nulls of the requested size, for the framework to fill when
                // it reads typed arrays.
                override fun newArray(size: Int): Array<InstructionModel?> = arrayOfNulls(size)
            }
    }
}
