/*
 * Room entity for the pcrdocuments table that pairs an appointment id with its saved documents and
 * can travel through a Parcel. writeToParcel writes id, appointmentId, the document count and then
 * each document; CREATOR reads the same fields back in that exact order, so both sides must change
 * together.
 */
package com.cymevo.retail.database.dao

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cymevo.retail.model.beauty.SavedEmiratesIdDocument
import com.google.gson.annotations.SerializedName

@Entity(tableName = "pcrdocuments")
data class PCRDocumentsDao(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    var appointmentId: String = "",
    @SerializedName("docs")
    var docs: List<SavedEmiratesIdDocument> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(appointmentId)
        // Documents are written as a count followed by each document
        parcel.writeInt(docs.size)
        for (document in docs) {
            document.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reading relies on the writer's layout: the count read here tells how many documents follow.
     */
    companion object CREATOR : Parcelable.Creator<PCRDocumentsDao> {
        override fun createFromParcel(parcel: Parcel): PCRDocumentsDao {
            val id = parcel.readLong()
            // Throws if the parcel holds null at this position.
            val appointmentId = parcel.readString()!!
            val size = parcel.readInt()
            // Capacity is preset to the count; a size of 0 gives an empty list.
            val docs = ArrayList<SavedEmiratesIdDocument>(size)
            for (i in 0 until size) {
                docs.add(SavedEmiratesIdDocument.CREATOR.createFromParcel(parcel))
            }
            return PCRDocumentsDao(id, appointmentId, docs)
        }

        override fun newArray(size: Int): Array<PCRDocumentsDao?> {
            return arrayOfNulls(size)
        }
    }
}
