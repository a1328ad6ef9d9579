/*
 * Holds an optional list of image URL strings and moves it through an Android Parcel as one string
 * list, which CREATOR rebuilds with createStringArrayList.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

data class Gallery (
    var imageUrls: List<String>? = null
):Parcelable {
    override fun describeContents(): Int {
       return  0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
       // A null list is written so that createStringArrayList reads it back as null, not as an
       // empty list.
       out.writeStringList(this.imageUrls);
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Gallery> = object : Parcelable.Creator<Gallery> {
            override fun createFromParcel(source: Parcel): Gallery {
                 return Gallery(source.createStringArrayList())
            }

            override fun newArray(size: Int) : Array<Gallery?> {
                return arrayOfNulls(size)
            }
        }
    }
}
