/*
 * Holds one store delivery area's ordering and fee settings, with field names mapped by Gson's
 * `@SerializedName`, and turns it into an `AvailableStoreResponse`. It also implements
 * `Parcelable` so it can travel inside an Android `Parcel`. `writeToParcel` writes the fields in
 * constructor order. `CREATOR.createFromParcel` reads them back positionally into the constructor.
 * The two must therefore list the same fields in the same order, with the same presence-flag
 * layout. Nested `StoreInfo`, `ChainInfo`, `LocalizedString` and `InstantDeliveryHour` values are
 * written by their own `writeToParcel` and read back through their own `CREATOR`.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.response.AvailableStoreResponse
import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.model.response.InstantDeliveryHour
import com.cymevo.retail.utils.LocalizedField

import com.google.gson.annotations.SerializedName


/**
 * Most fields have defaults. `skipSlot`, `skipTime`, `belowMinimumDeliveryFee`, `skipDayCount`,
 * `cutOffEnabled` and `belowInstantDeliveryFee` have none, so every direct constructor call must
 * supply them.
 */
data class AvailableStoreResponseParse(
    val openDeliveryTime: String? = null,
    val closeDeliveryTime: String? = null,
    val instantDeliveryTime: String? = null,
    @SerializedName("instantDeliveryFee") val instantDeliveryFee: Double? = null,
    val serviceFee: Double? = null,
    @SerializedName("minOrderAmount") val minOrderAmount: Double? = null,
    val isNew: Boolean = false,
    val storeInfo: StoreInfo? = null,
    val instantDeliveryOption: Boolean = false,
    @SerializedName("_id") val storeDeliveryAreaId: Int? = null,
    var chainInfo: ChainInfo? = null,
    val distance: Double? = null,
    val skipSlot: Int,
    val skipTime: Int,
    val skipDay: Boolean = false,
    var allDay: Boolean? = false,
    @LocalizedField(name = "lastAvailableSlot") var lastAvailableSlot: String? = null,
    var lastAvailableSlotLocalized: LocalizedString? = null,
    @SerializedName("sheduledDeliveryFee") var sheduledDeliveryFee: Double? = null,
    var sheduledDeliveryOption: Boolean = false,
    @SerializedName("belowMinimumDeliveryFee") var belowMinimumDeliveryFee: Double?,
    var constantDeliveryFee: Double? = null,
    val basketTotalQuantity: Int = 0,
    val workingInstantDeliveryHours: List<InstantDeliveryHour>? = null,
    @SerializedName("skipDayCount") var skipDayCount: Int,
    @SerializedName("cutOffEnabled") var cutOffEnabled: Boolean,
    @SerializedName("belowInstantDeliveryFee") var belowInstantDeliveryFee: Double?,
) : Parcelable {

    fun toAvailableStoreResponse(): AvailableStoreResponse {
        // belowMinimumDeliveryFee, constantDeliveryFee and belowInstantDeliveryFee become 0.0 when
        // null, so the response never gets null for them. Other nullable fields pass through
        // unchanged. The unnamed emptyList() argument is positional and must stay right
        // after lastAvailableSlotLocalized.
        return AvailableStoreResponse(
            openDeliveryTime = this.openDeliveryTime,
            closeDeliveryTime = this.closeDeliveryTime,
            instantDeliveryTime = this.instantDeliveryTime,
            instantDeliveryFee = this.instantDeliveryFee,
            serviceFee = this.serviceFee,
            minOrderAmount = this.minOrderAmount,
            isNew = this.isNew,
            storeInfo = this.storeInfo,
            instantDeliveryOption = this.instantDeliveryOption,
            storeDeliveryAreaId = this.storeDeliveryAreaId,
            chainInfo = this.chainInfo,
            distance = this.distance,
            skipSlot = this.skipSlot,
            skipTime = this.skipTime,
            skipDay = this.skipDay,
            allDay = this.allDay,
            lastAvailableSlot = this.lastAvailableSlot,
            lastAvailableSlotLocalized = this.lastAvailableSlotLocalized,
            emptyList(),
            sheduledDeliveryFee = this.sheduledDeliveryFee,
            sheduledDeliveryOption = this.sheduledDeliveryOption,
            belowMinimumDeliveryFee = this.belowMinimumDeliveryFee ?: 0.0,
            constantDeliveryFee = this.constantDeliveryFee ?: 0.0,
            basketTotalQuantity = this.basketTotalQuantity,
            workingInstantDeliveryHours = this.workingInstantDeliveryHours,
            skipDayCount = this.skipDayCount,
            cutOffEnabled = this.cutOffEnabled,
            belowInstantDeliveryFee = this.belowInstantDeliveryFee ?: 0.0
        )
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings get no presence flag: `Parcel.writeString` records null itself, and `readString`
        // returns null for it.
        parcel.writeString(openDeliveryTime)
        parcel.writeString(closeDeliveryTime)
        parcel.writeString(instantDeliveryTime)
        // For example, a fee of 2.5 writes int 1 then double 2.5, while null writes only int 0.
        // The reader then sees 0 and reads no double, so the next field starts at the right place.
        if (instantDeliveryFee == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(instantDeliveryFee)
        }
        if (serviceFee == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(serviceFee)
        }
        if (minOrderAmount == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(minOrderAmount)
        }
        // Booleans are stored as ints 1 or 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (isNew) 1 else 0)
        if (storeInfo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // `StoreInfo` writes its own fields inline at this point, and `StoreInfo.CREATOR` must
            // read exactly those fields back at the same position.
            storeInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (instantDeliveryOption) 1 else 0)
        if (storeDeliveryAreaId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(storeDeliveryAreaId)
        }
        if (chainInfo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // `chainInfo` is a `var`, so Kotlin cannot smart-cast it after the null check; the
            // safe call is needed for the code to compile.
            chainInfo?.writeToParcel(parcel, flags)
        }
        if (distance == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(distance)
        }
        parcel.writeInt(skipSlot)
        parcel.writeInt(skipTime)
        parcel.writeInt(if (skipDay) 1 else 0)
        // A nullable Boolean takes two ints: the presence flag, then the value. So null writes 0,
        // true writes 1,1 and false writes 1,0.
        if (allDay == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (allDay == true) 1 else 0)
        }
        parcel.writeString(lastAvailableSlot)
        // `lastAvailableSlot` itself went through `writeString`; only its localized form needs an
        // explicit flag here.
        if (lastAvailableSlotLocalized == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            lastAvailableSlotLocalized?.writeToParcel(parcel, flags)
        }
        if (sheduledDeliveryFee == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The `?: 0.0` only satisfies the compiler, since `var` properties cannot be
            // smart-cast. This branch runs only after the null check above found a value.
            parcel.writeDouble(sheduledDeliveryFee ?: 0.0)
        }
        parcel.writeInt(if (sheduledDeliveryOption) 1 else 0)
        if (belowMinimumDeliveryFee == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(belowMinimumDeliveryFee ?: 0.0)
        }
        if (constantDeliveryFee == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(constantDeliveryFee ?: 0.0)
        }
        parcel.writeInt(basketTotalQuantity)
        // The list is written as a presence flag, then its size, then each hour in order. For
        // example, two hours write 1, 2, then the fields of hour 0 and then the fields of hour 1.
        if (workingInstantDeliveryHours == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(workingInstantDeliveryHours?.size ?: 0)
            workingInstantDeliveryHours?.forEach { it.writeToParcel(parcel, flags) }
        }

        // `skipDayCount` and `cutOffEnabled` are non-null, so they are written without a presence
        // flag.
        parcel.writeInt(skipDayCount)

        parcel.writeInt(if (cutOffEnabled) 1 else 0)

        // This is the final value written, so it must stay the final value read in
        // `createFromParcel`.
        if (belowInstantDeliveryFee == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(belowInstantDeliveryFee ?: 0.0)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion `CREATOR` puts a static `CREATOR` field on the class, which is the
     * field Android uses to rebuild instances from a `Parcel`.
     */
    companion object CREATOR : Parcelable.Creator<AvailableStoreResponseParse> {
        override fun createFromParcel(parcel: Parcel): AvailableStoreResponseParse {
            // Arguments are positional and mirror the write order exactly. Each `readInt` consumes
            // one value, so moving or dropping a single read shifts every later field onto the
            // wrong data. Gson defaults play no part here; every field is taken from the parcel.
            return AvailableStoreResponseParse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else StoreInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ChainInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // This reads the element count written before the hours, and the list is sized
                    // to it up front.
                    val size = parcel.readInt()
                    val hours = ArrayList<InstantDeliveryHour>(size)
                    for (i in 0 until size) {
                        hours.add(InstantDeliveryHour.CREATOR.createFromParcel(parcel))
                    }
                    hours
                },
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        /**
         * Android uses this to create typed arrays when unparceling arrays of this class; the
         * slots start as null.
         */
        override fun newArray(size: Int): Array<AvailableStoreResponseParse?> {
            return arrayOfNulls(size)
        }
    }
}
