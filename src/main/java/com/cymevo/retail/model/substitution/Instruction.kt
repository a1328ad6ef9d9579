/*
 * Carries an instruction record for one barcode and store id so it can pass between Android
 * components as a Parcelable. The writer and CREATOR must keep the same field order. Each nullable
 * value is preceded by an int flag, 0 for null and 1 for present, and synced travels as 1 or 0.
 */
package com.cymevo.retail.model.substitution

import android.os.Parcel
import android.os.Parcelable

data class Instruction(
    val _id: Long? = null,
    var barcode: Long,
    var storeId: Int,
    var instruction: InstructionRequest?,
    var synced: Boolean = false
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Instruction> = object : Parcelable.Creator<Instruction> {
            override fun createFromParcel(source: Parcel): Instruction = source.run {
                Instruction(
                    if(readInt() == 0) null else readLong(),
                    readLong(),
                    readInt(),
                    if(readInt() == 0) null else InstructionRequest.CREATOR.createFromParcel(source),
                    readInt() != 0
                )
            }
            override fun newArray(size: Int): Array<Instruction?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if(_id == null) writeInt(0) else {
            writeInt(1)
            writeLong(_id)
        }
        writeLong(barcode)
        writeInt(storeId)
        if(instruction == null) writeInt(0) else {
            writeInt(1)
            // The nested request is written inline with no class header, so the reader rebuilds it
            // by calling InstructionRequest.CREATOR directly.
            instruction!!.writeToParcel(this, flags)
        }
        writeInt(if (synced) 1 else 0)
    }

    override fun describeContents() = 0
}
