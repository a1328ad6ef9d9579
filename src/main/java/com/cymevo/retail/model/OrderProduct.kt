/*
 * Models one product line of an order that can be read from JSON, carried through an Android
 * Parcel, and used by helper extensions for totals and weights. Several display names pair a plain
 * string marked @LocalizedField with a LocalizedString field, exposed through Localizable.
 * writeToParcel and CREATOR.createFromParcel share one positional layout. Any field that is added,
 * removed or reordered must change at the same point in both. The extensions sum list quantities
 * and prices as BigDecimal, convert a product to RecommendedProduct, or derive a picked size for
 * weighted goods.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.cymevo.retail.utils.formatNumberThreeDigits
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Every property is a defaulted constructor parameter, so the data-class equals, copy and
 * components cover all of them. isWeighted is read from the JSON key "weighted". retailerSize and
 * swanSize default to one but can still be set to null.
 */
data class OrderProduct constructor(

        var barcode: Long? = null,

        var quantity: BigDecimal? = null,

        var price: Double? = null,

        var imageUrls: ArrayList<String>? = null,

        @LocalizedField(name = "name")
        var name: String? = null,

        var nameLocalized: LocalizedString? = null,

        var brandId: Int? = null,

        @LocalizedField(name = "brandName")
        var brandName: String? = null,

        var brandNameLocalized: LocalizedString? = null,

        var categoryId: Int? = null,

        @LocalizedField(name = "categoryName")
        var categoryName: String? = null,

        var categoryNameLocalized: LocalizedString? = null,

        @SerializedName("weighted")
        val isWeighted: Boolean = false,

        val retailerSize: BigDecimal? = BigDecimal.ONE,

        val swanSize: BigDecimal? = BigDecimal.ONE,

        val sellingBy: String? = null,

        @LocalizedField(name = "sizeUnit")
        val sizeUnit: String? = null,

        val sizeUnitLocalized: LocalizedString? = null,

        val pickedSize: BigDecimal? = null,

        @LocalizedField(name = "dimensions")
        val dimensions: String? = null,

        val dimensionsLocalized: LocalizedString? = null,

        var incrementalStep: BigDecimal? = null,

        val depositRequired: Boolean = false,

        val depositAmount: BigDecimal? = null,

        val depositQuantity: BigDecimal? = null
) : Parcelable, Localizable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable primitives and LocalizedString fields are prefixed with a flag int: 1 followed
        // by the value, or 0 alone. The let block yields a non-null Unit, so the run branch fires
        // only when the field is null.
        barcode?.let {
            parcel.writeInt(1)
            parcel.writeLong(barcode!!)
        } ?: run { parcel.writeInt(0) }
        // BigDecimal fields go through writeSerializable, which records null and keeps both the
        // unscaled value and the scale, so 1.50 comes back as 1.50.
        parcel.writeSerializable(quantity)
        price?.let {
            parcel.writeInt(1)
            parcel.writeDouble(price!!)
        } ?: run { parcel.writeInt(0) }
        // A null image list survives the round trip, because createStringArrayList returns null
        // for what writeStringList wrote for null.
        parcel.writeStringList(imageUrls)
        parcel.writeString(name)
        nameLocalized?.let {
            parcel.writeInt(1)
            nameLocalized!!.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        brandId?.let {
            parcel.writeInt(1)
            parcel.writeInt(brandId!!)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(brandName)
        brandNameLocalized?.let {
            parcel.writeInt(1)
            brandNameLocalized!!.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        categoryId?.let {
            parcel.writeInt(1)
            parcel.writeInt(categoryId!!)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(categoryName)
        categoryNameLocalized?.let {
            parcel.writeInt(1)
            categoryNameLocalized!!.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        parcel.writeInt(if (isWeighted) 1 else 0)
        parcel.writeSerializable(retailerSize)
        parcel.writeSerializable(swanSize)
        parcel.writeString(sellingBy)
        parcel.writeString(sizeUnit)
        sizeUnitLocalized?.let {
            parcel.writeInt(1)
            sizeUnitLocalized!!.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        parcel.writeSerializable(pickedSize)
        parcel.writeString(dimensions)
        dimensionsLocalized?.let {
            parcel.writeInt(1)
            dimensionsLocalized!!.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        parcel.writeSerializable(incrementalStep)
        parcel.writeInt(if (depositRequired) 1 else 0)
        parcel.writeSerializable(depositAmount)
        parcel.writeSerializable(depositQuantity)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<OrderProduct> {
        /**
         * Arguments are positional and are read in exactly the order writeToParcel wrote them.
         * Each readInt().run consumes the presence flag and reads the value only when the flag is
         * non-zero. The dimensionsLocalized argument does the same with an if expression.
         */
        override fun createFromParcel(parcel: Parcel): OrderProduct = OrderProduct(
                parcel.readInt().run { if (this == 0) null else parcel.readLong() },
                parcel.readSerializable() as BigDecimal?,
                parcel.readInt().run { if (this == 0) null else parcel.readDouble() },
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readInt().run { if (this == 0) null else LocalizedString.CREATOR.createFromParcel(parcel) },
                parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().run { if (this == 0) null else LocalizedString.CREATOR.createFromParcel(parcel) },
                parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().run { if (this == 0) null else LocalizedString.CREATOR.createFromParcel(parcel) },
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().run { if (this == 0) null else LocalizedString.CREATOR.createFromParcel(parcel) },
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                if (parcel.readInt() != 0) LocalizedString.CREATOR.createFromParcel(parcel) else null,
                parcel.readSerializable() as BigDecimal?,
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?)

        override fun newArray(size: Int) = arrayOfNulls<OrderProduct>(size)
    }
}

/**
 * Adds up all quantities, counting a null quantity as zero, so [2, null, 1.5] gives 3.5 and an
 * empty list gives 0.
 */
fun ArrayList<OrderProduct>.getQuantity(): BigDecimal {
    return map { it.quantity ?: BigDecimal.ZERO }.fold(BigDecimal.ZERO) { acc, bigDecimal -> acc.plus(bigDecimal) }
}

/**
 * Sums price times quantity for each line. Unlike getQuantity, a null quantity counts as one here,
 * and a null price makes the line zero. Price 2.5 with quantity 3, plus price 1.2 with no
 * quantity, gives 7.5 + 1.2 = 8.7.
 */
fun ArrayList<OrderProduct>.getTotalPrice(): BigDecimal {
    return map {
        // Going through toString keeps the double's short decimal form, so 0.1 becomes exactly 0.1
        // instead of the long binary expansion that BigDecimal(Double) produces.
        val itemPrice = it.price?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO
        val quantity = it.quantity ?: BigDecimal.ONE
        itemPrice.multiply(quantity)
    }.fold(BigDecimal.ZERO) { acc, bigDecimal -> acc.plus(bigDecimal) }
}

/**
 * Maps categoryId to category and brandId to brand, and replaces a null quantity, retailerSize or
 * swanSize with one. Brand and category names, their localized forms, and pickedSize are not
 * passed.
 */
fun OrderProduct.toRecommendedProduct(): RecommendedProduct {
    // All other fields default to their default values.
    return RecommendedProduct(
        name = name,
        nameLocalized = nameLocalized,
        barcode = barcode,
        category = categoryId,
        quantity = quantity ?: BigDecimal.ONE,
        price = price,
        imageUrls = imageUrls,
        sizeUnit = sizeUnit,
        sizeUnitLocalized = sizeUnitLocalized,
        brand = brandId,
        isWeighted = isWeighted,
        retailerSize = retailerSize ?: BigDecimal.ONE,
        swanSize = swanSize ?: BigDecimal.ONE,
        sellingBy = sellingBy,
        incrementalStep = incrementalStep,
        dimensions = dimensions,
        dimensionsLocalized = dimensionsLocalized,
        depositRequired = depositRequired,
        depositAmount = depositAmount,
        depositQuantity = depositQuantity
    )
}

/**
 * Non-weighted products give zero. Weighted ones prefer pickedSize, otherwise swanSize times
 * quantity, with a null for either taken as one. So swanSize 0.5 and quantity 3 give 1.5, and both
 * null give 1.
 */
fun OrderProduct.getSafePickedSize(): BigDecimal {
    return if (isWeighted) {
        pickedSize ?: (swanSize?.multiply(quantity ?: BigDecimal.ONE)
                ?: BigDecimal.ONE.multiply(quantity ?: BigDecimal.ONE))
    } else BigDecimal.ZERO
}

/**
 * Picks the same value as getSafePickedSize and passes it through formatNumberThreeDigits,
 * formatting zero for non-weighted products instead of returning null.
 */
fun OrderProduct.getSafePickedSizeStringed(): String? {
    return if (isWeighted) {
        pickedSize?.formatNumberThreeDigits() ?: (swanSize?.multiply(quantity ?: BigDecimal.ONE)
                ?: BigDecimal.ONE.multiply(quantity ?: BigDecimal.ONE)).formatNumberThreeDigits()
    } else BigDecimal.ZERO.formatNumberThreeDigits()
}
