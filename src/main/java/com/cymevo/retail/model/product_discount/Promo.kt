/*
 * Holds one promotion's details, filled from JSON by Gson with "_id" and "__v" mapped to id and v,
 * and implements Parcelable so it can be written to and rebuilt from a Parcel. writeToParcel
 * writes every field in a fixed order, and createFromParcel reads them back in that same order.
 * Each nullable number, boolean, nested condition and enum is preceded by an int flag, 0 for null
 * and 1 for present. discountString turns the discount type and amount into display text.
 */
package com.cymevo.retail.model.product_discount

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.R
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.PromoCondition
import com.cymevo.retail.utils.formatNumber
import com.google.gson.annotations.SerializedName

data class Promo(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("__v")
    var v: Int? = null,
    val type: String?,
    val name: String?,
    val title: String?,
    val subTitle: String?,
    val description: String?,
    val color: String?,
    val realizations: Long?,
    val imageUrls: List<String>?,
    val popupImageUrl: String?,
    val startDate: String?,
    val endDate: String?,
    val priority: Long?,
    val status: String?,
    val enabled: Boolean?,
    val createdAt: String?,
    val updatedAt: String?,
    val conditions: PromoCondition?,
    val discountType: DiscountType? = null,
    val discountAmount: Double? = null,
): Parcelable {

    /**
     * A percent discount shows the formatted amount followed by "%", a value discount is inserted
     * into the money_aed string resource, and a missing type gives an empty string whatever the
     * amount.
     */
    fun discountString(context: Context): String {
        return when (discountType) {
            DiscountType.percent -> "${formatNumber(discountAmount, true)}%"
            DiscountType.valueType -> context.getString(R.string.money_aed, formatNumber(discountAmount))
            null -> ""
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly; a field added or
     * moved in one place must be changed in the other too.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)

        // The flag lets null be stored beside an Int, for example v = 3 writes 1 then 3, while
        // null writes only 0.
        if(v == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(v!!)
        }

        out.writeString(type)
        out.writeString(name)
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(description)
        out.writeString(color)

        if(realizations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(realizations!!)
        }

        // Null lists are handled by writeStringList itself, so no flag is written;
        // createStringArrayList reads this back.
        out.writeStringList(imageUrls)
        out.writeString(popupImageUrl)
        out.writeString(startDate)
        out.writeString(endDate)

        if(priority == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(priority!!)
        }

        out.writeString(status)

        if(enabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The boolean is stored as 1 or 0 after its flag, and the reader treats any non-zero
            // value as true.
            out.writeInt(if(enabled!!) 1 else 0)
        }

        out.writeString(createdAt)
        out.writeString(updatedAt)

        if(conditions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested condition writes its own fields inline at this point, and
            // PromoCondition.CREATOR reads them back from the same position.
            conditions.writeToParcel(out, flags)
        }

        if(discountType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by its constant name, so valueOf on read throws if the name no
            // longer exists.
            out.writeString(discountType.name)
        }

        if(discountAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(discountAmount)
        }
    }

    companion object CREATOR : Parcelable.Creator<Promo> {
        override fun createFromParcel(parcel: Parcel): Promo {
            // Named arguments are evaluated in the order written, so each flag is read before its
            // value and the reads follow the order used in writeToParcel.
            return Promo(
                id = parcel.readString(),
                v = if(parcel.readInt() == 0) null else parcel.readInt(),
                type = parcel.readString(),
                name = parcel.readString(),
                title = parcel.readString(),
                subTitle = parcel.readString(),
                description = parcel.readString(),
                color = parcel.readString(),
                realizations = if(parcel.readInt() == 0) null else parcel.readLong(),
                imageUrls = parcel.createStringArrayList(),
                popupImageUrl = parcel.readString(),
                startDate = parcel.readString(),
                endDate = parcel.readString(),
                priority = if(parcel.readInt() == 0) null else parcel.readLong(),
                status = parcel.readString(),
                enabled = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                createdAt = parcel.readString(),
                updatedAt = parcel.readString(),
                conditions = if(parcel.readInt() == 0) null else PromoCondition.CREATOR.createFromParcel(parcel),
                discountType = if(parcel.readInt() == 0) null else DiscountType.valueOf(parcel.readString()!!),
                discountAmount = if(parcel.readInt() == 0) null else parcel.readDouble(),
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<Promo?> {
            return arrayOfNulls(size)
        }
    }
}
