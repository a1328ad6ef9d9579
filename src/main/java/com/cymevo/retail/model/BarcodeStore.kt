/*
 * Parcelable store summary whose nullable fields are written by writeToParcel and rebuilt by
 * CREATOR in the same order. Each nullable field other than name is preceded by an int flag, 0 for
 * null or 1 for present, followed by its value. The name is left to writeString and readString.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.response.Country

data class BarcodeStore(
  val storeId: Long?,
  val chainId: Long?,
  val name: String?,
  var minimalBasketValue: Int? = null,
  val country: Country?
) : Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<BarcodeStore> = object : Parcelable.Creator<BarcodeStore> {
      // Reads must mirror the write order exactly: storeId, chainId, name, minimalBasketValue,
      // then country. For example, storeId 5 arrives as flag 1 followed by 5L, while a null
      // chainId is a lone 0.
      override fun createFromParcel(source: Parcel): BarcodeStore = BarcodeStore(
          if (source.readInt() == 0) null else source.readLong(),
          if (source.readInt() == 0) null else source.readLong(),
          source.readString(),
          if (source.readInt() == 0) null else source.readInt(),
          if (source.readInt() != 0) Country.CREATOR.createFromParcel(source) else null
      )

      override fun newArray(size: Int): Array<BarcodeStore?> = arrayOfNulls(size)
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    if (storeId == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      dest.writeLong(storeId)
    }
    if (chainId == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      dest.writeLong(chainId)
    }
    writeString(name)
    if (minimalBasketValue == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      dest.writeInt(minimalBasketValue!!)
    }
    // After its 1 flag, country is written by Country's own writeToParcel, which Country.CREATOR
    // reads back on the other side.
    if (country == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      country.writeToParcel(dest, flags)
    }
  }
}
