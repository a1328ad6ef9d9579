/*
 * Carries a time range and a nullable long for each weekday. It is read from JSON with capitalised
 * day keys and passed between Android components as a Parcel. writeToParcel writes timeFrom and
 * timeTo as strings, then handles each day from Monday to Sunday in order: a 0 for null, or a 1
 * followed by the long. createFromParcel reads the same sequence by position into the constructor,
 * so the field order in both methods and in the constructor must match.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Timeslot(
    val timeFrom: String? = null,
    val timeTo: String? = null,
    @SerializedName("Monday")
    val monday: Long?,
    @SerializedName("Tuesday")
    val tuesday: Long?,
    @SerializedName("Wednesday")
    val wednesday: Long?,
    @SerializedName("Thursday")
    val thursday: Long?,
    @SerializedName("Friday")
    val friday: Long?,
    @SerializedName("Saturday")
    val saturday: Long?,
    @SerializedName("Sunday")
    val sunday: Long?
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<Timeslot> {
        override fun createFromParcel(parcel: Parcel): Timeslot {
            // Arguments are positional, so each flag and long pair maps to the day in constructor
            // order. For example, 1 then 5 in the third slot gives wednesday = 5, while a 0 there
            // gives null and no long is read.
            return Timeslot(parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()==0) null else parcel.readLong(),
                if(parcel.readInt()==0) null else parcel.readLong(),
                if(parcel.readInt()==0) null else parcel.readLong(),
                if(parcel.readInt()==0) null else parcel.readLong(),
                if(parcel.readInt()==0) null else parcel.readLong(),
                if(parcel.readInt()==0) null else parcel.readLong(),
                if(parcel.readInt()==0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<Timeslot?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The strings need no presence flag, because writeString stores null directly and
        // readString returns it.
        parcel.writeString(timeFrom)
        parcel.writeString(timeTo)
        if(monday==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(monday)
        }
        if(tuesday==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(tuesday)
        }
        if(wednesday==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(wednesday)
        }
        if(thursday==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(thursday)
        }
        if(friday==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(friday)
        }
        if(saturday==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(saturday)
        }
        if(sunday==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(sunday)
        }
    }
}
