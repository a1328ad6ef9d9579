/*
 * Holds the product fields of a substitution instruction, all nullable except id, and makes them
 * Parcelable. writeToParcel and createFromParcel must list the fields in the same order. Nullable
 * ints and longs are preceded by a 0/1 presence flag, while strings, lists and BigDecimals carry
 * null on their own.
 */
package com.cymevo.retail.model.substitution

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * id and priceBeforeDiscount are marked transient, so serializers that honor that JVM modifier
 * skip them, yet both are still written to the Parcel.
 */
data class InstructionModelRequest(
    var quantity: BigDecimal? = null,
    var barcode: Long? = null,
    var name: String? = null,
    var price: BigDecimal? = null,
    var brandId: Int? = null,
    var brandName: String? = null,
    var categoryId: Int? = null,
    var categoryName: String? = null,
    var sizeUnit: String? = null,
    var imageUrls: List<String>? = null,
    @Transient
    var id: String,
    @Transient
    var priceBeforeDiscount: BigDecimal? = null
):Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InstructionModelRequest> = object : Parcelable.Creator<InstructionModelRequest> {
            override fun createFromParcel(source: Parcel): InstructionModelRequest = source.run {
                InstructionModelRequest(
                    readSerializable() as BigDecimal?,
                    if(readInt() == 0) null else readLong(),
                    readString(),
                    readSerializable() as BigDecimal?,
                    if(readInt() == 0) null else readInt(),
                    readString(),
                    if(readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    createStringArrayList(),
                    readString()!!,
                    readSerializable() as BigDecimal?
                )
            }
            override fun newArray(size: Int): Array<InstructionModelRequest?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Each BigDecimal is written as a Serializable, which accepts null; readSerializable then
        // returns null, and the read casts it to a nullable type.
        writeSerializable(quantity)
        if(barcode == null) writeInt(0) else {
            writeInt(1)
            writeLong(barcode!!)
        }
        writeString(name)
        writeSerializable(price)
        if(brandId == null) writeInt(0) else {
            writeInt(1)
            writeInt(brandId!!)
        }
        writeString(brandName)
        if(categoryId == null) writeInt(0) else {
            writeInt(1)
            writeInt(categoryId!!)
        }
        writeString(categoryName)
        writeString(sizeUnit)
        // A null list is written as a count of -1, which createStringArrayList turns back into
        // null.
        writeStringList(imageUrls)
        writeString(id)
        writeSerializable(priceBeforeDiscount)
    }

    override fun describeContents() = 0
}
