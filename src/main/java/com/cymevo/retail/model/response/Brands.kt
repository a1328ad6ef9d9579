/*
 * Full brand record that Gson builds from JSON and that Android passes between components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must agree field by field, in this order:
 * id, name, nameLocalized, logoUrl, description, descriptionLocalized, createdAt, updatedAt. A 0/1
 * presence int comes before id and before each LocalizedString.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class Brands(@SerializedName("_id") val id: Int?,
                  @LocalizedField(name = "name") val name: String?,
                  val nameLocalized: LocalizedString?,
                  val logoUrl: String?,
                  @LocalizedField(name = "description") val description: String?,
                  val descriptionLocalized: LocalizedString?,
                  val createdAt: String?,
                  val updatedAt: String?) : Parcelable, Localizable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 0 for null, or else 1 and then the value, so a null id is not mistaken for a real
        // 0; for example, id 7 becomes the ints 1, 7.
        val writeNullable: (Int?) -> Unit = { int ->
            if (int == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(int)
            }
        }

        // Uses the same flag scheme for nested parcelables. The nested object writes its fields
        // inline into dest, so the reader must call LocalizedString.CREATOR directly.
        val writeParcelable: (Parcelable?) -> Unit = { parcelable ->
            if (parcelable == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                parcelable.writeToParcel(dest, flags)
            }
        }

        // This order is the read order in createFromParcel; reordering either side shifts every
        // later field.
        writeNullable(id)
        dest.writeString(name)
        writeParcelable(nameLocalized)
        dest.writeString(logoUrl)
        dest.writeString(description)
        writeParcelable(descriptionLocalized)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Brands> = object : Parcelable.Creator<Brands> {
            // Each nullable value is preceded by a presence flag
            override fun createFromParcel(source: Parcel): Brands = Brands(
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readInt().takeIf { it != 0 }?.run { LocalizedString.CREATOR.createFromParcel(source) },
                    source.readString(),
                    source.readString(),
                    source.readInt().takeIf { it != 0 }?.run { LocalizedString.CREATOR.createFromParcel(source) },
                    source.readString(),
                    source.readString()
            )

            override fun newArray(size: Int): Array<Brands?> = arrayOfNulls(size)
        }
    }
}
