/*
 * Holds a points count and a money amount read from the JSON key "AED", and parcels both. The int
 * is written first, then the BigDecimal as a Java-serialized object, and both are read back in
 * that order.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class BranchInfo(
    val points: Int, @SerializedName("AED") val money: BigDecimal) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(points)
        // BigDecimal implements Serializable, so it is written whole with writeSerializable.
        parcel.writeSerializable(money)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BranchInfo> {
        override fun createFromParcel(parcel: Parcel): BranchInfo {
            // The cast fails if this parcel position holds null or another type.
            return BranchInfo(parcel.readInt(), parcel.readSerializable() as BigDecimal)
        }

        override fun newArray(size: Int): Array<BranchInfo?> {
            return arrayOfNulls(size)
        }
    }
}
