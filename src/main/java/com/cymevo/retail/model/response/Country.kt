/*
 * Holds country settings such as currency, VAT, a minimal basket value and prohibited category
 * ids, and makes them Parcelable. Each nullable number or list is written as a 0/1 presence flag
 * followed by its data. createFromParcel reads the fields back in exactly the order writeToParcel
 * writes them.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable

data class Country(
    val code: String?,
    val name: String?,
    val currency: String?,
    val vat: Double?,
    var minimalBasketValue: Int? = 10,
    val prohibitedCategories: List<Int>? = null
) :
    Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
        out.writeString(currency)
        if (vat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(vat)
        }

        // minimalBasketValue is a var, so it cannot be smart-cast and is read through !! after the
        // null check.
        if (minimalBasketValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minimalBasketValue!!)
        }

        // A list [3, 7] is written as 1, 2, 3, 7, and an empty list as 1, 0, so an empty list
        // comes back empty rather than null.
        if (prohibitedCategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(prohibitedCategories.size)
            for (i in prohibitedCategories) {
                out.writeInt(i)
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel): Country {
                val code = parcel.readString()
                val name = parcel.readString()
                val currency = parcel.readString()
                val vatAmount =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    }
                val minimalBasketValue =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                var prohibitedCategories: MutableList<Int>?
                if (parcel.readInt() == 0) {
                    prohibitedCategories = null
                } else {
                    // The size written before the elements sets how many ints are read and the
                    // list's initial capacity.
                    val sizeCategories = parcel.readInt()
                    prohibitedCategories = ArrayList(sizeCategories)
                    for (i in 0 until sizeCategories) {
                        prohibitedCategories.add(parcel.readInt())
                    }
                }
                return Country(
                    code,
                    name,
                    currency,
                    vatAmount,
                    minimalBasketValue,
                    prohibitedCategories
                )
            }


            override fun newArray(size: Int): Array<Country?> {
                return arrayOfNulls(size)
            }
        }
    }
}
