/*
 * Carries a store's name, an optional localized name and its chain. It parcels them as the name
 * string, a presence flag with an optional LocalizedString, and then ChainInfo's own data. CREATOR
 * reads them back in the same order. The name property carries the LocalizedField annotation for
 * the Localizable interface.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

data class SmallStoreInfo(
    @LocalizedField(name = "name") val name: String,
    val nameLocalized: LocalizedString?,
    val chain: ChainInfo
) : Parcelable, Localizable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // The flag 1 comes before the localized data, and 0 stands alone. This matches the readInt
        // check in CREATOR.
        nameLocalized.let {
            if (it != null) {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
        }
        // chain is non-null, so it is written last with no flag. CREATOR reads it after the
        // localized part, so moving this write would misread the parcel.
        chain.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SmallStoreInfo> {
            // There is no Parcel constructor here. CREATOR passes the reads straight to the
            // primary constructor, so the argument order is the read order.
            override fun createFromParcel(parcel: Parcel) = SmallStoreInfo(
                parcel.readString()!!,
                if (parcel.readInt() != 0) {
                    LocalizedString.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                ChainInfo.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<SmallStoreInfo>(size)
        }
    }
}
