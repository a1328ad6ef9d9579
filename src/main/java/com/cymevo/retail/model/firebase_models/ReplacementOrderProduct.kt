/*
 * Models one product in a replacement order so it can be read by Gson and Firebase and passed
 * between Android components as a Parcel, and derives the text shown for it. writeToParcel and the
 * Parcel constructor share one fixed field order. Each nullable value is preceded by an int flag,
 * 0 for null and 1 for present. The extensions at the end combine isWeighted, sellingBy, swanSize,
 * retailerSize and dimensions into quantity, size, step and price strings.
 */
package com.cymevo.retail.model.firebase_models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.R
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getFormat
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.toRounded2Double
import com.google.gson.annotations.SerializedName
import com.google.firebase.database.PropertyName

/**
 * Every constructor parameter has a default, so Gson and Firebase can build an instance with no
 * arguments. Each field marked LocalizedField sits next to a matching nullable LocalizedString
 * field. The JSON key for isWeighted may be "weighted" or "isWeighted", and Firebase reads it as
 * "weighted".
 */
data class ReplacementOrderProduct (
    @SerializedName("_id")  val id: String = "-1",
    var quantity: Double = 0.0,
    val available: Boolean? = null,
    val barcode: Long = 0L,

    @LocalizedField(name = "name")
    val name: String? = null,

    val nameLocalized: LocalizedString? = null,

    @LocalizedField(name = "dimensions")
    val dimensions: String? = null,

    val dimensionsLocalized: LocalizedString? = null,

    val price: Double = 0.0,

    val brandId: Long? = null,
    @LocalizedField(name = "brandName")
    var brandName: String? = null,

    var brandNameLocalized: LocalizedString? = null,

    val categoryId: Long? = null,
     @LocalizedField(name = "categoryName")
    var categoryName: String? = null,

    var categoryNameLocalized: LocalizedString? = null,

    val imageUrls: List<String>? = null,

    @LocalizedField(name = "sizeUnit")
    val sizeUnit: String? = null,

    val sizeUnitLocalized: LocalizedString? = null,

    @PropertyName("weighted")
    @SerializedName(value = "weighted", alternate = ["isWeighted"])
    val isWeighted: Boolean = false,
    val sellingBy: String? = null,

    var incrementalStep: Double? = null,
    val pickedSize: Double? = null,
    val retailerSize:  Double? = null,
    val swanSize:  Double? = null,
    val subcategoryId: Long? = null
    ) : Parcelable, Localizable {
    /**
     * Reads values in exactly the order writeToParcel writes them, checking each int flag before a
     * nullable value. The id read uses !!, so a null id string in the parcel throws here.
     */
    constructor(parcel: Parcel) : this(

        parcel.readString()!!,
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),

        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),

        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),

        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),

        parcel.readInt() != 0,
        parcel.readString(),

        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),

        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
    ) {
    }

    /**
     * Any field added, removed or moved here must be changed in the same place in the Parcel
     * constructor, or every later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeDouble(quantity)
        // Nullable Boolean takes two ints: null is written as 0, true as 1,1 and false as 1,0.
        if (available == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (available) 1 else 0)
        }
        parcel.writeLong(barcode)
        parcel.writeString(name)
        if (nameLocalized == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            nameLocalized.writeToParcel(parcel, flags)
        }
        parcel.writeString(dimensions)
        if (dimensionsLocalized == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            dimensionsLocalized.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(price)
        if (brandId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(brandId)
        }
        parcel.writeString(brandName)
        if (brandNameLocalized == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            brandNameLocalized!!.writeToParcel(parcel, flags)
        }
        if (categoryId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(categoryId)
        }
        parcel.writeString(categoryName)
        if (categoryNameLocalized == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            categoryNameLocalized!!.writeToParcel(parcel, flags)
        }
        // writeStringList writes a null list as length -1, which createStringArrayList reads back
        // as null, so this field needs no separate flag.
        parcel.writeStringList(imageUrls)
        parcel.writeString(sizeUnit)
        if (sizeUnitLocalized == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            sizeUnitLocalized.writeToParcel(parcel, flags)
        }
        // isWeighted is non-null, so it is written as a bare 1 or 0 with no presence flag.
        parcel.writeInt(if (isWeighted) 1 else 0)
        parcel.writeString(sellingBy)
        if (incrementalStep == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(incrementalStep!!)
       }
        if (pickedSize == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(pickedSize!!)
        }
        if (retailerSize == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(retailerSize)
        }
        if (swanSize == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(swanSize!!)
        }
        if (subcategoryId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(subcategoryId)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which is why the companion
     * object has that name.
     */
    companion object CREATOR : Parcelable.Creator<ReplacementOrderProduct> {
        override fun createFromParcel(parcel: Parcel): ReplacementOrderProduct {
            return ReplacementOrderProduct(parcel)
        }

        override fun newArray(size: Int): Array<ReplacementOrderProduct?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * For weighted items the count is scaled by swanSize, falling back to 1.0 when it is null. For
 * example, quantity 2.0, swanSize 0.5 and dimensions "kg" give "1.0 kg". Other items show the raw
 * Double, for example "3.0".
 */
val ReplacementOrderProduct.displayQuantity : String
    get() {
        return if (isWeighted)
            "${quantity * (swanSize ?: 1.0)} $dimensions"
        else
            quantity.toString()
    }

/**
 * A weighted item sold EACH shows the fixed word "Each". Any other weighted item shows
 * retailerSize and dimensions, and a non-weighted item shows sizeUnit.
 */
val ReplacementOrderProduct.displaySize: String
    get() {
        return if (isWeighted) {
            if (sellingBy == WeightedProductsSellingBy.EACH.name)
                "Each"
            else
                "$retailerSize $dimensions"
        } else {
            "$sizeUnit"
        }
    }


/**
 * A non-zero incrementalStep is used as it is. A zero or null step falls back to swanSize, then to
 * 0.0. For example, step 0.0 with swanSize 0.25 gives 0.25, and step null with swanSize null gives
 * 0.0.
 */
val ReplacementOrderProduct.safeIncrementalStep get() = incrementalStep?.let {
    val step = if (it == 0.0) swanSize else it
    return@let step ?: 0.0 // incremental step or swan size
} ?: swanSize ?: 0.0

fun ReplacementOrderProduct.getTitleWithQuantity(
    includeName: Boolean
): String {
    // For WEIGHT items, pickedSize wins over quantity times swanSize. For example, pickedSize
    // null, quantity 3.0 and swanSize 0.5 format 1.5, followed by the dimensions. Every other
    // sellingBy, including null, gives the count followed by "x", such as "3.0x".
    val quantityText = if (sellingBy == WeightedProductsSellingBy.WEIGHT.name) {
        (pickedSize ?: (quantity * (swanSize ?: 1.0)))
            .formatNumber(true) + " $dimensions"
    } else {
        "${quantity}x"
    }

    // The name, when included, comes after the quantity text and is separated by one space.
    return if (includeName) {
        "$quantityText $name"
    } else {
        quantityText
    }


}

/**
 * Compares against the enum constant's name and does not check isWeighted, so a null sellingBy
 * gives false.
 */
val ReplacementOrderProduct.isSellingByWeighted get() = sellingBy == WeightedProductsSellingBy.WEIGHT.name

/**
 * Chooses the price text by two checks: whether the item is weighted and which sellingBy it uses.
 * Weighted WEIGHT items show the price per retailerSize of the localized dimensions unit.
 */
fun ReplacementOrderProduct.retailerPrice(context: Context): String {
    return if (isWeighted && sellingBy == WeightedProductsSellingBy.WEIGHT.name) {
        "${price.toRounded2Double()} ${context.getString(R.string.aed)} / ${retailerSize?.getFormat()} ${localize("dimensions")}"
    } else if (isWeighted && sellingBy == WeightedProductsSellingBy.EACH.name) {
        // Scales price by swanSize over retailerSize, and a null retailerSize divides by 1.0. For
        // example, price 20.0, swanSize 0.5 and retailerSize 1.0 give 10.0.
        val aed = swanSize?.times(price)?.div(retailerSize ?: 1.0)?.toRounded2Double()
        context.getString(R.string.price_each, "$aed ${context.getString(R.string.aed)}")
    } else {
        // Non-weighted items, and weighted items with any other sellingBy, show the rounded unit
        // price.
        context.getString(R.string.price_each, "${price.toRounded2Double()} ${context.getString(R.string.aed)}")
    }
}
