/*
 * Carries an instruction type, an optional comment and an optional list of InstructionModelRequest
 * items, and writes them into a Parcel by hand. The write and read paths share one layout: type,
 * comment, a 0/1 presence flag, then an item count followed by each item's own fields. Keep both
 * paths in step.
 */
package com.cymevo.retail.model.substitution

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.enums.InstructionType

/**
 *
 * @property type type of an instruction
 * @property comment instruction comment
 * @property items instruction with multiple items
 */
data class InstructionRequestOld(
    var type: String = InstructionType.BEST_MATCH.text,
    var comment: String? = null,
    var items: List<InstructionModelRequest>? = null
) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(comment)
        // A null list writes only the 0 flag, while an empty list writes 1 and then 0, so reading
        // back keeps null apart from empty.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items?.size ?: 0)
            items?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstructionRequestOld> {
            override fun createFromParcel(parcel: Parcel): InstructionRequestOld {
                // The type string is read first and asserted non-null with !!, matching the
                // non-null type that writeToParcel writes.
                return InstructionRequestOld(
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val list = mutableListOf<InstructionModelRequest>()
                        // The count read here decides how many InstructionModelRequest entries are
                        // built; a count of 0 gives an empty list, not null.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            list.add(InstructionModelRequest.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<InstructionRequestOld?> {
                return arrayOfNulls(size)
            }
        }
    }
}
