/*
 * Carries one expense line item that Gson fills from JSON by the serialized names and that can be
 * passed through an Android Parcel. writeToParcel and createFromParcel must handle the thirteen
 * fields in the same order. Each nullable number is preceded by an int flag, 0 for null and 1 for
 * present, while strings are written as they are. Reordering fields or changing one method without
 * the other shifts every later read.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExpensesDetailsModel(
    @Expose
    @SerializedName("quantity")
    var quantity: Int? = null,
    @Expose
    @SerializedName("barcode")
    var barcode: String? = null,
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("price")
    var price: Double? = null,
    @Expose
    @SerializedName("brandId")
    var brandId: Int? = null,
    @Expose
    @SerializedName("brandName")
    var brandName: String? = null,
    @Expose
    @SerializedName("categoryId")
    var categoryId: Int? = null,
    @Expose
    @SerializedName("categoryName")
    var categoryName: String? = null,
    @Expose
    @SerializedName("createdAt")
    var createdAt: String? = null,
    var createdAtFormatted: String? = null,
    @Expose
    @SerializedName("store")
    var store: String? = null,
    @Expose
    @SerializedName("total")
    var total: Double? = null,
    @Expose
    @SerializedName("imageUrls")
    var imageUrl: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ExpensesDetailsModel> {
        /**
         * Reads the fields in write order, and for each flagged number the first readInt is the
         * presence flag. For example, ints 1, 3 give quantity 3, while a lone 0 gives null and
         * consumes no value.
         */
        override fun createFromParcel(parcel: Parcel) = ExpensesDetailsModel(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ExpensesDetailsModel?> = arrayOfNulls(size)
    }

    /**
     * Returning 0 declares that no file descriptors are among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 0 alone for null, or 1 followed by the value, so quantity 5 becomes ints 1, 5;
        // the reader depends on this pair layout.
        if (quantity == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(quantity!!)
        }

        dest.writeString(barcode)
        dest.writeString(name)

        if (price == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeDouble(price!!)
        }

        if (brandId == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(brandId!!)
        }

        dest.writeString(brandName)

        if (categoryId == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(categoryId!!)
        }

        dest.writeString(categoryName)
        dest.writeString(createdAt)
        // Unlike createdAt, this field has no @Expose or @SerializedName, but the parcel still
        // carries it.
        dest.writeString(createdAtFormatted)
        dest.writeString(store)

        if (total == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeDouble(total!!)
        }

        // createFromParcel reads imageUrl last, so it must remain the final write.
        dest.writeString(imageUrl)
    }
}
