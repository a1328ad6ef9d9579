/*
 * Mirrors City for a country. Gson fills id, name and nameLocalized, and the Parcelable methods
 * write and read them in the order id, name, then the optional localized name behind a 1 or 0
 * presence flag.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("id") val id: Long,
    @LocalizedField(name = "name") @SerializedName("name") val name: String,
    @SerializedName("nameLocalized") val nameLocalized: LocalizedString? = null
): Parcelable, Localizable {
    override fun describeContents(): Int =0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeString(name)
            nameLocalized?.let {
                writeInt(1)
                it.writeToParcel(this,flags)
            } ?: writeInt(0)
        }
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<Country> {
            override fun createFromParcel(source: Parcel): Country {
                return source.run {
                    // readString()!! throws if name was written as null. A leading 0 flag gives a
                    // null nameLocalized; otherwise the LocalizedString creator reads the value
                    // from the following bytes.
                    Country(readLong(),readString()!!,if (readInt()==0) null else LocalizedString.CREATOR.createFromParcel(this))
                }
            }

            override fun newArray(size: Int): Array<Country?> =
                arrayOfNulls(size)
        }
    }
}
