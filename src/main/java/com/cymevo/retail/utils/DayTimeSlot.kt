package com.cymevo.retail.utils

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.enums.DeliverySlotDayEnum
import java.math.BigDecimal
import org.threeten.bp.LocalDateTime

data class DayTimeSlot(val timeFrom: String? = null, val timeTo: String? = null, var day: DeliverySlotDayEnum? = null, var localDate: LocalDateTime? = null, val date:String = ""): Parcelable {
    /**
     * serviceFee and timeSlotId are not written to the parcel, so they come back null after
     * unparcelling.
     */
    @Exclude var serviceFee: BigDecimal? = null

    @Exclude var timeSlotId: String? = null

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [writeToParcel], the
     * return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are set.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The write order must match the read order in createFromParcel field for field.
        writeString(timeFrom)
        writeString(timeTo)
        // The 0/1 marker lets a null day round-trip. A 1 is followed by the enum name, which
        // valueOf reads back.
        if(day == null) {
            writeInt(0)
        }else{
            writeInt(1)
            writeString(day?.name)
        }
        writeSerializable(localDate)
        writeString(date)
    }

    companion object {
        @JvmField val CREATOR = object:Parcelable.Creator<DayTimeSlot> {
            override fun createFromParcel(source : Parcel ) = DayTimeSlot(
                    source.readString(),
                    source.readString(),
                    if(source.readInt() == 0) null else DeliverySlotDayEnum.valueOf(source.readString()),
                    source.readSerializable() as LocalDateTime?,
                    source.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<DayTimeSlot>(size)
        }
    }
}
