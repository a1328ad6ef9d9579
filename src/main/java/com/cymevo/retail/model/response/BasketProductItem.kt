/*
 * Models one basket line item that Android can pass between components through a Parcel.
 * writeToParcel puts the fields into the Parcel in a fixed sequence, and CREATOR.createFromParcel
 * reads them back in exactly that sequence. Nullable LocalizedString and Int fields are each
 * preceded by an int flag, 0 for null and 1 for present. Several fields are var, so quantity,
 * selection, enabled state, size unit and deposit values can change after construction.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import java.math.BigDecimal

/**
 * As a data class, equals and hashCode use every constructor property, including the mutable vars.
 * Changing quantity or isSelected therefore changes the item's hash while it sits in a hash-based
 * collection.
 */
data class BasketProductItem(
    val id: String,
    @field:LocalizedField(name = "name") val name: String,
    val nameLocalized: LocalizedString? = null,
    val barcode : Long,
    val priceBeforeDiscount: BigDecimal,
    val priceWithDiscount: BigDecimal,
    @field:LocalizedField(name = "currency") val currency: String? = null,
    val currencyLocalized: LocalizedString? = null,
    var quantity : BigDecimal,
    @field:LocalizedField(name = "sizeUnit") var sizeUnit : String?,
    var sizeUnitLocalized: LocalizedString?,
    val imageUrl : String?,
    val brandId: Int? = null,
    val categoryId: Int? = null,
    var isSelected : Boolean = false,
    val hasInstructions: Boolean = false,
    var isEnabled : Boolean = false,
    val isWeighted : Boolean = false,
    val sellingBy: String? = null,
    @field:LocalizedField(name = "dimensions") val dimensions: String? = null,
    val dimensionsLocalized: LocalizedString? = null,
    val retailerSize: BigDecimal = BigDecimal.ONE,
    val swanSize: BigDecimal = BigDecimal.ONE,
    val incrementalStep: BigDecimal? = null,
    val available: Boolean,
    val depositRequired: Boolean,
    var depositAmount: BigDecimal? = null,
    var depositQuantity: BigDecimal? = null,


    ) : Parcelable, Localizable {

    /**
     * Android's Parcelable mechanism finds this companion by the name CREATOR. Each read must
     * match the type and position of the corresponding write in writeToParcel, or every later
     * field is read from the wrong bytes.
     */
    companion object CREATOR : Parcelable.Creator<BasketProductItem> {
        override fun createFromParcel(parcel: Parcel): BasketProductItem {
            val item = BasketProductItem(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                nameLocalized = if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                barcode = parcel.readLong(),
                priceBeforeDiscount = parcel.readSerializable() as BigDecimal,
                priceWithDiscount = parcel.readSerializable() as BigDecimal,
                currency = parcel.readString(),
                currencyLocalized = if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                quantity = parcel.readSerializable() as BigDecimal,
                sizeUnit = parcel.readString(),
                sizeUnitLocalized = if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                imageUrl = parcel.readString(),
                brandId = if (parcel.readInt() == 0) null else parcel.readInt(),
                categoryId = if (parcel.readInt() == 0) null else parcel.readInt(),
                isSelected = parcel.readInt() != 0,
                hasInstructions = parcel.readInt() != 0,
                isEnabled = parcel.readInt() != 0,
                isWeighted = parcel.readInt() != 0,
                sellingBy = parcel.readString(),
                dimensions = parcel.readString(),
                dimensionsLocalized = if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                retailerSize = parcel.readSerializable() as BigDecimal,
                swanSize = parcel.readSerializable() as BigDecimal,
                incrementalStep = parcel.readSerializable() as BigDecimal?,
                available = parcel.readInt() != 0,
                depositRequired = parcel.readInt() != 0,
                depositAmount = parcel.readSerializable() as BigDecimal?,
                depositQuantity = parcel.readSerializable() as BigDecimal?

            )
            return item

        }

        override fun newArray(size: Int): Array<BasketProductItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0, declaring that no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // The presence flag must come before the nested object so that createFromParcel knows
        // whether to read one.
        if(nameLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            nameLocalized.writeToParcel(out, flags)
        }
        out.writeLong(barcode)
        out.writeSerializable(priceBeforeDiscount)
        out.writeSerializable(priceWithDiscount)
        out.writeString(currency)
        if(currencyLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            currencyLocalized.writeToParcel(out, flags)
        }
        out.writeSerializable(quantity)
        out.writeString(sizeUnit)
        if(sizeUnitLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // sizeUnitLocalized is a var, so Kotlin cannot smart-cast it after the null check. The
            // explicit non-null assertion is needed here, unlike for the val fields above.
            sizeUnitLocalized!!.writeToParcel(out, flags)
        }
        out.writeString(imageUrl)
        if(brandId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(brandId)
        }
        if(categoryId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categoryId)
        }
        out.writeInt(if (isSelected) 1 else 0 )
        out.writeInt(if (hasInstructions) 1 else 0)
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeInt(if (isWeighted) 1 else 0)
        out.writeString(sellingBy)
        out.writeString(dimensions)
        if (dimensionsLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dimensionsLocalized.writeToParcel(out, flags)
        }
        out.writeSerializable(retailerSize)
        out.writeSerializable(swanSize)
        out.writeSerializable(incrementalStep)
        out.writeInt(if (available) 1 else 0)
        out.writeInt(if (depositRequired) 1 else 0)
        out.writeSerializable(depositAmount)
        out.writeSerializable(depositQuantity)
    }

    /**
     * This property is computed on every access and is not a constructor property. It is excluded
     * from equals and the Parcel, and it returns zero when depositAmount is null.
     */
    val safeDepositAmount: BigDecimal
        get() = depositAmount ?: BigDecimal.ZERO
}
