/*
 * Carries a coupon promotion and flattens it into a Parcel: an id, a realization count, an
 * optional name, an optional category, optional start and end dates, and an optional
 * PromoCondition. The fields are written and read back in declaration order. An int flag comes
 * before the nullable condition so the reader knows whether a nested PromoCondition payload
 * follows.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.PromoCondition
import com.google.gson.annotations.SerializedName

data class CouponPromo(
    @SerializedName("_id")
    var id: String,
    val realizations: Long,
    var name: String? = null,
    val category: String? = null,
    val startDate: String?,
    val endDate: String?,
    var conditions: PromoCondition? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(realizations)
        out.writeString(name)
        out.writeString(category)
        out.writeString(startDate)
        out.writeString(endDate)
        // A 0 marks an absent condition. createFromParcel checks this flag before it calls
        // PromoCondition.CREATOR, so both sides must put the flag before the nested payload.
        if (conditions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            conditions!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponPromo> = object : Parcelable.Creator<CouponPromo> {

            override fun createFromParcel(input: Parcel): CouponPromo {
                return CouponPromo(
                    input.readString()!!,
                    input.readLong(),
                    input.readString(),
                    input.readString(),
                    input.readString(),
                    input.readString(),
                    if (input.readInt() == 0) null else PromoCondition.CREATOR.createFromParcel(
                        input
                    )
                )
            }

            override fun newArray(size: Int): Array<CouponPromo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
