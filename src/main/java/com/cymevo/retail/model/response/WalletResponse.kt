/*
 * Pairs a required BranchInfo of wallet credits with optional WalletDetails, parcelling the
 * credits record first, then a 0/1 flag, then the details when the flag is 1.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable

data class WalletResponse(
        val walletCredits: BranchInfo,
        val details: WalletDetails?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            BranchInfo.CREATOR.createFromParcel(parcel),
            // presence flag, then the details themselves
            if (parcel.readInt() == 0) null else WalletDetails.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        walletCredits.writeToParcel(parcel, flags)
        // Null details produce only the 0 flag; otherwise the flag is followed by WalletDetails'
        // four BranchInfo records, which the constructor reads back in the same order.
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            details.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletResponse> {
        override fun createFromParcel(parcel: Parcel): WalletResponse {
            return WalletResponse(parcel)
        }

        override fun newArray(size: Int): Array<WalletResponse?> {
            return arrayOfNulls(size)
        }
    }
}
