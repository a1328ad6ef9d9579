/*
 * Represents a city that Gson parses from the keys id, name and nameLocalized, and makes it
 * Parcelable so it can be passed between Android components. The write side and the read side must
 * keep the same order: id, name, then the optional localized name.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("id") val id: Long,
    @LocalizedField(name = "name") @SerializedName("name") val name: String,
    @SerializedName("nameLocalized") val nameLocalized: LocalizedString? = null
): Parcelable, Localizable {
    override fun describeContents(): Int =0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeString(name)
            // Writes 1 and then the value when nameLocalized is present, or 0 alone when it is
            // null. createFromParcel checks that flag before it reads a LocalizedString.
            nameLocalized?.let {
                writeInt(1)
                it.writeToParcel(this,flags)
            } ?: writeInt(0)
        }
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<City> {
            override fun createFromParcel(source: Parcel): City {
                return source.run {
                    City(readLong(),readString()!!,if (readInt()==0) null else LocalizedString.CREATOR.createFromParcel(this))
                }
            }

            override fun newArray(size: Int): Array<City?> =
                arrayOfNulls(size)
        }
    }
}
