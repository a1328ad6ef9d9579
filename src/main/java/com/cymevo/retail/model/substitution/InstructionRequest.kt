/*
 * Holds an instruction's type, an optional comment and an optional item list, and writes them into
 * a Parcel by hand. writeToParcel and CREATOR.createFromParcel must use the same field order:
 * type, comment, a presence flag, then a count and the items. Any change to one side needs the
 * same change on the other.
 */
package com.cymevo.retail.model.substitution

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.enums.InstructionType

/**
 * [InstructionModel] is optional
 *
 * [type] defaults to the text of [InstructionType.BEST_MATCH]
 *
 * @property type type of an instruction
 * @property comment instruction comment
 * @property items instruction with multiple items
 */
data class InstructionRequest(
    var type: String = InstructionType.BEST_MATCH.text,
    var comment: String? = null,
    var items: List<InstructionModel>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(comment)
        // The 0/1 flag lets the reader tell a null list from an empty one; an empty list writes 1
        // and then a count of 0.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many items follow; for example, two items write 1, 2,
            // item, item.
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
        val CREATOR = object : Parcelable.Creator<InstructionRequest> {
            override fun createFromParcel(parcel: Parcel): InstructionRequest {
                // Arguments are read in write order; type is written from a non-null String, so
                // the !! throws only on a parcel laid out differently.
                return InstructionRequest(
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val list = mutableListOf<InstructionModel>()
                        // Reads exactly as many InstructionModel entries as were counted, each
                        // taking its fields from the same parcel position.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            list.add(InstructionModel.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<InstructionRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
