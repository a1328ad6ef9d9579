/*
 * Carries one recommended product, with optional localized texts, brand and promotion, and lets
 * Android pass it between components as a Parcel. writeToParcel writes the fields in declaration
 * order; each nullable number or nested object is preceded by an int flag, 0 for null and 1 for
 * present, while strings, the quantity and the image list use the Parcel's own null handling.
 * CREATOR.createFromParcel reads back in the same order and passes the values positionally to the
 * constructor, so adding, moving or changing a field must be done in both methods together.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.Promotion
import java.math.BigDecimal

data class ProductRecommendation (
    var barcode: Long?                          = null,
    var name: String?                           = null,
    var nameLocalized: LocalizedString?         = null,
    var description: String?                    = null,
    var descriptionLocalized: LocalizedString?  = null,
    var brand: Brands?                          = null,
    var price: Double?                          = null,
    var currency: String?                       = null,
    var currencyLocalized: LocalizedString?     = null,
    var quantity: BigDecimal?                   = null,
    var sizeUnit: String?                       = null,
    var sizeUnitLocalized: LocalizedString?     = null,
    var dimensions: String?                     = null,
    var dimensionsLocalized: LocalizedString?   = null,
    var imageUrls: MutableList<String>?         = null,
    var storeId: Int?                           = null,
    var promotion: Promotion?                   = null

): Parcelable {

    /**
     * Nested objects write into this same parcel, and the reader hands the stream to
     * LocalizedString.CREATOR, Brands.CREATOR and Promotion.CREATOR, so each of those classes must
     * read exactly what it writes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag comes right before its value: a null barcode writes only 0, while barcode 123
        // writes 1 and then the long 123.
        if(barcode==null)out.writeInt(0) else {out.writeInt(1); out.writeLong(barcode!!)}
        out.writeString(name)
        if(nameLocalized == null)out.writeInt(0) else {out.writeInt(1); nameLocalized!!.writeToParcel(out,flags)}
        out.writeString(description)
        if(descriptionLocalized == null)out.writeInt(0) else {out.writeInt(1); descriptionLocalized!!.writeToParcel(out,flags)}
        if(brand == null)out.writeInt(0) else {out.writeInt(1); brand!!.writeToParcel(out,flags)}
        if(price==null)out.writeInt(0)else{out.writeInt(1); out.writeDouble(price!!)}
        out.writeString(currency)
        if(currencyLocalized == null)out.writeInt(0) else {out.writeInt(1); currencyLocalized!!.writeToParcel(out,flags)}
        // Java serialization also records null, so quantity has no flag; the reader casts it back
        // to BigDecimal?.
        out.writeSerializable(quantity)
        out.writeString(sizeUnit)
        if(sizeUnitLocalized == null)out.writeInt(0) else {out.writeInt(1); sizeUnitLocalized!!.writeToParcel(out,flags)}
        out.writeString(dimensions)
        if(dimensionsLocalized == null)out.writeInt(0) else {out.writeInt(1); dimensionsLocalized!!.writeToParcel(out,flags)}
        // No flag is needed here; on read, createStringArrayList returns an ArrayList, which fits
        // the MutableList type.
        out.writeStringList(imageUrls)
        if(storeId==null)out.writeInt(0)else{out.writeInt(1); out.writeInt(storeId!!)}
        if(promotion == null)out.writeInt(0) else {out.writeInt(1); promotion!!.writeToParcel(out,flags)}
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static creator the Android framework looks up
     * for this Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<ProductRecommendation> {
        override fun createFromParcel(parcel: Parcel): ProductRecommendation {
            return ProductRecommendation(
                parcel.readInt().let {
                    // Each let reads one flag and reads the value only when the flag is not 0, so
                    // any nonzero flag counts as present.
                    if (it == 0) null else
                        parcel.readLong()
                },
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null else
                        LocalizedString.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null else
                        LocalizedString.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null else
                        Brands.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    // readDouble mirrors writeDouble; reading a different width would shift every
                    // later field out of place.
                    if (it == 0) null else
                        parcel.readDouble()
                },
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null else
                        LocalizedString.CREATOR.createFromParcel(parcel)
                },
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null else
                        LocalizedString.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null else
                        LocalizedString.CREATOR.createFromParcel(parcel)
                },
                parcel.createStringArrayList(),
                parcel.readInt().let {
                    if (it == 0) null else
                        parcel.readInt()
                },
                parcel.readInt().let {
                    if (it == 0) null else
                        Promotion.CREATOR.createFromParcel(parcel)
                }
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill when
         * unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<ProductRecommendation?> {
            return arrayOfNulls(size)
        }
    }


}
