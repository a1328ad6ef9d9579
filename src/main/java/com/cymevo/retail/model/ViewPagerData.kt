/*
 * Carries optional image resource ids and title texts for a pager page, and flattens them into a
 * Parcel: each nullable Int goes as a 0/1 flag, followed by the value when present, and then the
 * two strings follow.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

data class ViewPagerData(val backgroundImageResource: Int?=null, val imageResource: Int?=null, val title: String? = null, val subTitle: String? = null):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, a null backgroundImageResource writes just 0, while 7 writes 1 and then 7,
        // so the reader must consume the flag before deciding whether to read a value.
        if (backgroundImageResource == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(backgroundImageResource)
        }
        if (imageResource == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(imageResource)
        }
        out.writeString(title)
        out.writeString(subTitle)
    }

    companion object CREATOR : Parcelable.Creator<ViewPagerData> {
        override fun createFromParcel(parcel: Parcel): ViewPagerData {
            // Reads flags and values in the same order that writeToParcel wrote them.
            return ViewPagerData(
                        backgroundImageResource = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                        imageResource = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                        title = parcel.readString(),
                        subTitle = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ViewPagerData?> {
            return arrayOfNulls(size)
        }
    }
}
