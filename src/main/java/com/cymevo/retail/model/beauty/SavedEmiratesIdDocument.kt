/*
 * Holds a saved document's title, image URL and optional URL substring, and writes the three
 * strings to a Parcel that CREATOR reads back in the same order.
 */
package com.cymevo.retail.model.beauty

import android.os.Parcel
import android.os.Parcelable

data class SavedEmiratesIdDocument(
        var title: String,
        var imageUrl: String,
        var imageUrlSubString: String? = null
) : Parcelable {

    override fun describeContents()=0

    override fun writeToParcel(out: Parcel, flags: Int) {

            out.writeString(title)
            out.writeString(imageUrl)
            out.writeString(imageUrlSubString)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedEmiratesIdDocument> = object : Parcelable.Creator<SavedEmiratesIdDocument> {

            // title and imageUrl are asserted non-null, so a parcel holding null in either slot
            // throws a NullPointerException; only imageUrlSubString may come back null.
            override fun createFromParcel(parcel: Parcel) = SavedEmiratesIdDocument(
                    title = parcel.readString()!!,
                    imageUrl = parcel.readString()!!,
                    imageUrlSubString = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<SavedEmiratesIdDocument>(size)
        }
    }
}
