/*
 * Defines a product record that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. writeToParcel flattens every constructor field in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order to rebuild the object through the
 * positional constructor. The two methods share no state beyond the Parcel itself, so their read
 * and write sequences must stay in lockstep, field for field.
 */
package com.cymevo.retail.model.product_discount

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.response.Brands
import com.cymevo.retail.model.response.StoreListing
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "_id" maps to id. When Gson leaves weighted, retailerSize or swanSize out, they
 * default to false and BigDecimal.ONE, so they are written and read without a null flag.
 */
data class Product(
    @SerializedName("_id")
    var id: String? = null,
    val essential: Boolean?,
    val seasonal: Boolean?,
    val quantity: Int? = null,
    val barcode: Long?,
    val name: String?,
    val nameLocalized: LocalizedString?,
    val description: String?,
    val descriptionLocalized: LocalizedString?,
    val ingredients: String?,
    val brand: Brands?,
    val category: Category?,
    var store: StoreListing? = null,
    val subCategory: Category?,
    val origin: String?,
    val originLocalized: LocalizedString?,
    val dimensions: String?,
    val dimensionsLocalized: LocalizedString?,
    val sizeUnit: String?,
    val sizeUnitLocalized: LocalizedString?,
    val createdAt: String?,
    val updatedAt: String?,
    val imageUrls: List<String>?,
    val weighted: Boolean = false,
    val retailerSize: BigDecimal = BigDecimal.ONE,
    val swanSize: BigDecimal = BigDecimal.ONE,
    val sellingBy:String? = null,
    val incrementalStep: BigDecimal? = null
): Parcelable {

    /**
     * Each nullable non-String field is preceded by an int flag: 0 means null and nothing follows,
     * 1 means the value follows. createFromParcel depends on this layout to decide whether to read
     * a value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // For example, essential = false writes 1 then 0, while essential = null writes a single
        // 0, so the reader consumes one or two ints accordingly.
        if (essential==null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (essential) 1 else 0)
        }
        if (seasonal==null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (seasonal) 1 else 0)
        }
        if (quantity==null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        if (barcode==null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(barcode)
        }

        // Strings are written without a flag because writeString and readString carry null
        // themselves.
        parcel.writeString(name)

        if (nameLocalized==null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Nested objects write their fields inline after the flag, so the matching CREATOR
            // must consume exactly what they write, or every later field shifts.
            nameLocalized.writeToParcel(parcel,flags)
        }
        parcel.writeString(description)

        if (descriptionLocalized==null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            descriptionLocalized.writeToParcel(parcel,flags)
        }
        parcel.writeString(ingredients)

        if (brand==null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            brand.writeToParcel(parcel,flags)
        }

        if (category==null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            category.writeToParcel(parcel,flags)
        }

        if (store==null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // store is a var, so Kotlin cannot smart-cast it after the null check, and the
            // non-null assertion is used instead.
            store!!.writeToParcel(parcel, flags)
        }

        if (subCategory==null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            subCategory.writeToParcel(parcel,flags)
        }

        parcel.writeString(origin)
        if (originLocalized==null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            originLocalized.writeToParcel(parcel,flags)
        }
        parcel.writeString(dimensions)
        if (dimensionsLocalized==null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            dimensionsLocalized.writeToParcel(parcel,flags)
        }
        parcel.writeString(sizeUnit)
        if (sizeUnitLocalized==null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            sizeUnitLocalized.writeToParcel(parcel,flags)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        // Read back with createStringArrayList, which yields an ArrayList or null.
        parcel.writeStringList(imageUrls)
        parcel.writeInt(if (weighted) 1 else 0)
        // BigDecimal goes through Java serialization. These two fields are never null, which
        // matches the non-null casts on the read side.
        parcel.writeSerializable(retailerSize)
        parcel.writeSerializable(swanSize)
        parcel.writeString(sellingBy)
        // incrementalStep may be null, and the reader casts it to BigDecimal? to allow that.
        parcel.writeSerializable(incrementalStep)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * Arguments are positional and follow the write order exactly. Adding, removing or
         * reordering a field means changing the constructor, writeToParcel and this list together.
         */
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Brands.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StoreListing.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) LocalizedString.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays; the slots start as null.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
