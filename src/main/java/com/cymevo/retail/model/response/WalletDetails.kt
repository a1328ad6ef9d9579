/*
 * Groups four BranchInfo values (referral, reward, redeem and total) and parcels them as four
 * back-to-back BranchInfo records with no flags or sizes.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable

data class WalletDetails(
        val referral: BranchInfo,
        val reward: BranchInfo,
        val redeem: BranchInfo,
        val total: BranchInfo
) : Parcelable {
    /**
     * None of the four can be null, so the reader just calls BranchInfo's creator four times; this
     * order must match writeToParcel or values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            BranchInfo.CREATOR.createFromParcel(parcel),
            BranchInfo.CREATOR.createFromParcel(parcel),
            BranchInfo.CREATOR.createFromParcel(parcel),
            BranchInfo.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        referral.writeToParcel(parcel, flags)
        reward.writeToParcel(parcel, flags)
        redeem.writeToParcel(parcel, flags)
        total.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletDetails> {
        override fun createFromParcel(parcel: Parcel): WalletDetails {
            return WalletDetails(parcel)
        }

        override fun newArray(size: Int): Array<WalletDetails?> {
            return arrayOfNulls(size)
        }
    }
}
