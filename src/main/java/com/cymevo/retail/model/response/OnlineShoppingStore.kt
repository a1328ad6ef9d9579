/*
 * Holds one store as Gson deserializes it from JSON, together with its delivery, fee, timeslot,
 * assortment and label data, and lets it travel between Android components as a Parcelable. The
 * two time helpers read lastAvailableSlot as a clock time on today's date and compare it with the
 * device's current time. writeToParcel and the private Parcel constructor form one fixed binary
 * layout: every field is written and read back in the same sequence, so any field added, removed
 * or reordered must be changed in both places at once. Nullable values are written as a 0/1
 * presence int followed by the value only when the int is 1.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.BaseStore
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.LocalizedStringList
import com.cymevo.retail.model.Location
import com.cymevo.retail.model.Schedule
import com.cymevo.retail.model.StoreLabel
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import java.math.BigDecimal
import java.util.Locale
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField

data class OnlineShoppingStore(
    @SerializedName("_id")
    override var id: Int = -3,

    override var logoUrl: String? = null,

    @LocalizedField(name = "address")
    override var address: String? = null,

    override var addressLocalized: LocalizedString? = null,

    @LocalizedField(name = "name")
    override var name: String? = null,

    override var nameLocalized: LocalizedString? = null,

    override var chain: Int? = null,
    override var minimalBasketValue: Int? = null,

    override var distance: Double? = null,

    override var location: Location? = null,

    override var qrCode: String? = null,
    override var createAt: String? = null,
    override var updatedAt: String? = null,
    override var schedule: Schedule? = null,

    override var imageUrl: String? = null,

    override var chainInfo: ChainInfo? = null,

    override var selectedStore: Boolean = false,

    override var phoneNumber: String? = null,

    override var paymentMethods: List<String> = emptyList(),

    override var storeDeliveryAreaId: Int? = null,
    override var cantOrderBelowMinimum: Boolean = false,

    var editableOrders: List<Int> = emptyList(),

    var openDeliveryTime: String? = null,

    var closeDeliveryTime: String? = null,

    var instantDeliveryTime: String? = null,

    var instantDeliveryOption: Boolean = false,

    var instantDeliveryFee: Double = 0.0,

    var serviceFee: Double? = null,

    var minOrderAmount: Double? = null,

    var storeMinOrderAmount: BigDecimal? = BigDecimal.ZERO,

    var skipDay: Boolean = false,

    var skipTime: Int? = 0,

    var skipSlot: Int? = 0,

    var skipDayCount: Int? = 0,

    var timeslot: List<HashMap<String, String>>? = null,

    var sheduledDeliveryFee: Double = 0.0,

    var sheduledDeliveryOption: Boolean = false,

    var belowMinimumDeliveryFee: Double = 0.0,

    var constantDeliveryFee: Double = 0.0,

    var status: String? = null,

    var active: Boolean = false,

    var activeForOffline: Boolean = false,

    var activeForOnline: Boolean = false,

    var activeForPromotions: Boolean = false,

    var updateStoreData: Boolean = true,

    @LocalizedField(name = "lastAvailableSlot")
    var lastAvailableSlot: String? = null,
    var lastAvailableSlotLocalized: LocalizedString? = null,

    @LocalizedField(name = "freeText")
    var freeText: String? = null,
    var freeTextLocalized: LocalizedString? = null,

    @SerializedName("allDay")
    var allDay: Boolean? = false,

    @SerializedName("premium")
    var isPremium: Boolean = false,

    @SerializedName("onsale")
    var isOnSale: Boolean = false,

    var isNew: Boolean = false,

    var showPremium: Boolean = false,

    var numberOfPremiums: Int = 0,

    val ageConfirmed: Boolean = false,

    @SerializedName("assortment")
    var storeAssortments: List<String>? = null,

    @SerializedName("assortmentIds")
    var storeAssortmentIds: List<Int>? = null,

    @SerializedName("assortmentLocalized")
    var storeAssortmentsLocalized: LocalizedStringList? = null,

    var labels: List<StoreLabel>? = null,

    var workingInstantDeliveryHours: List<InstantDeliveryHour>? = null,

    @SerializedName("toptrending")
    var isTopTrending: Boolean = false,

    @SerializedName("newlyadded")
    var isNewlyAdded: Boolean = false,

    @SerializedName("cutOffEnabled")
    var cutOffEnabled: Boolean = false,

    var animateLastOrder : Boolean = false,

    @SerializedName("belowInstantDeliveryFee")
    var belowInstantDeliveryFee: Double = 0.0,

    var codFee: BigDecimal?=null,

    var isAddToOrderChecked : Boolean = false

) : Parcelable, BaseStore, Localizable {
    // Animates when the current time is within the given number of minutes before today's last slot
    fun animateLastOrder(minutesNeeded: Long){
        // Stores the result in the animateLastOrder property, which writeToParcel also writes. A
        // null lastAvailableSlot gives false.
        animateLastOrder = lastAvailableSlot?.let {
            // Pattern "h:mm a" reads English clock times such as "9:30 PM" in any letter case.
            // Because the string has no date, year, month and day-of-year are defaulted from now
            // so that the parsed value falls on today.
            val dateTimeFormatter = DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("h:mm a")
                .parseDefaulting(ChronoField.YEAR, LocalDateTime.now().year.toLong())
                .parseDefaulting(ChronoField.MONTH_OF_YEAR, LocalDateTime.now().monthValue.toLong())
                .parseDefaulting(ChronoField.DAY_OF_YEAR, LocalDateTime.now().dayOfYear.toLong())
                .toFormatter(Locale.ENGLISH)
            // A string that does not match the pattern makes LocalDateTime.parse throw
            // DateTimeParseException. The exception is not caught here.
            val slotLastTime = LocalDateTime.parse(it, dateTimeFormatter)
           // True only inside the open window (slot − minutesNeeded, slot). Example: slot "9:30
           // PM" with minutesNeeded 30 gives true from just after 21:00 until just before 21:30
           // today. At exactly 21:00 or 21:30, and after the slot, it gives false.
           LocalDateTime.now().isAfter(slotLastTime.minusMinutes(minutesNeeded)) && LocalDateTime.now().isBefore(slotLastTime)
        } ?: false
    }

    // Reports whether today's last slot time is still ahead of the current time. The parsing is
    // the same as in animateLastOrder, and the same exception applies to an unparseable string.
    fun isLastSlotVisible(): Boolean{
        // When lastAvailableSlot is null, the let block is skipped and the elvis branch runs.
        // There lastAvailableSlot?.isNotEmpty() is null, so the result is false.
        return lastAvailableSlot?.let {
            val dateTimeFormatter = DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("h:mm a")
                .parseDefaulting(ChronoField.YEAR, LocalDateTime.now().year.toLong())
                .parseDefaulting(ChronoField.MONTH_OF_YEAR, LocalDateTime.now().monthValue.toLong())
                .parseDefaulting(ChronoField.DAY_OF_YEAR, LocalDateTime.now().dayOfYear.toLong())
                .toFormatter(Locale.ENGLISH)
            val slotLastTime = LocalDateTime.parse(it, dateTimeFormatter)
             // Example: slot "9:30 PM" checked at 21:29 gives true, and checked at 21:30 or later
             // gives false. Only today's date is compared, so a slot time earlier than now is
             // never treated as belonging to tomorrow.
             LocalDateTime.now().isBefore(slotLastTime)
        } ?: (lastAvailableSlot?.isNotEmpty() == true)
    }

    // The unchecked cast is the one in the timeslot reader, which widens the map type so that null
    // keys and values can be stored. Each argument is read in the exact order writeToParcel writes
    // it. Each "readInt() == 0 → null" pair mirrors a presence flag, and each "readInt() != 0"
    // mirrors a Boolean written as 1 or 0.
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(

        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Schedule.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ChainInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
                parcel.readString(),
        parcel.createStringArrayList()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        MutableList(parcel.readInt()) { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readSerializable() as BigDecimal?,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            // Timeslot layout: presence flag, then list size, then for each map its entry count
            // followed by alternating key and value strings. Example: a list holding one map {a=b}
            // is written as 1, 1, 1, "a", "b".
            HashMap<String,String>().apply {
                // The entry count drives how many key/value pairs are read. A count of 0 produces
                // an empty map.
                repeat(parcel.readInt()){
                    // Keys and values are stored as read, including nulls
                    (this as MutableMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        },
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            parcel.readInt()
        },
        if (parcel.readInt() == 0) null else LocalizedStringList.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            StoreLabel.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            InstantDeliveryHour.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readSerializable() as BigDecimal?,
        parcel.readInt() != 0
    ) {
    }

    // Returns 0 because no field writes a file descriptor or other special object into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the layout that the Parcel constructor reads. Changing the order or the flag scheme
    // of any single field misaligns every read that follows it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(logoUrl)
        parcel.writeString(address)
        // Presence flag 1 is followed by the object's own writeToParcel output. The reader then
        // rebuilds the object with that type's CREATOR from the same position.
        if(addressLocalized == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            addressLocalized!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        if(nameLocalized == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            nameLocalized!!.writeToParcel(parcel, flags)
        }
        if(chain == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(chain!!)
        }
        if(minimalBasketValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(minimalBasketValue!!)
        }
        if(distance == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(distance!!)
        }
        if(location == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            location!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(qrCode)
        parcel.writeString(createAt)
        parcel.writeString(updatedAt)
        if(schedule == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            schedule!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(imageUrl)
        if(chainInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            chainInfo!!.writeToParcel(parcel, flags)
        }
        // Booleans are stored as ints, with 1 for true and 0 for false. The reader treats any
        // non-zero value as true.
        parcel.writeInt(if(selectedStore) 1 else 0)
        parcel.writeString(phoneNumber)
        // writeStringList carries its own length, so no presence flag precedes it. The reader uses
        // createStringArrayList with a non-null assertion, which matches the non-null type of
        // paymentMethods.
        parcel.writeStringList(paymentMethods)
        if(storeDeliveryAreaId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(storeDeliveryAreaId!!)
        }
        parcel.writeInt(if(cantOrderBelowMinimum) 1 else 0)
        // editableOrders is non-null, so only its size and elements are written, with no presence
        // flag. Example: [4, 7] becomes 2, 4, 7.
        parcel.writeInt(editableOrders.size)
        editableOrders.forEach { parcel.writeInt(it) }
        parcel.writeString(openDeliveryTime)
        parcel.writeString(closeDeliveryTime)
        parcel.writeString(instantDeliveryTime)
        parcel.writeInt(if(instantDeliveryOption) 1 else 0)
        parcel.writeDouble(instantDeliveryFee)
        // serviceFee and minOrderAmount use the presence-flag scheme. The reader restores them
        // with readDouble, so a null value stays null.
        if(serviceFee == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeDouble(serviceFee!!) }
        if(minOrderAmount == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeDouble(minOrderAmount!!) }
        // BigDecimal goes through Java serialization. A null value is written as null, and the
        // reader's cast to BigDecimal? brings it back as null.
        parcel.writeSerializable(storeMinOrderAmount)
        parcel.writeInt(if(skipDay) 1 else 0)
        if(skipTime == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(skipTime!!) }
        if(skipSlot == null) parcel.writeInt(0) else { parcel.writeInt(1);  parcel.writeInt(skipSlot!!) }
        if(skipDayCount == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(skipDayCount!!) }
        // A null timeslot writes only the flag 0. An empty list writes 1 and then 0, which the
        // reader rebuilds as an empty list, not as null.
        if(timeslot == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(timeslot!!.size)
            timeslot!!.forEach {
                // Each map's entry count is written before its pairs so that the reader knows how
                // many key/value strings to consume.
                parcel.writeInt(it.size)
                it.forEach { (key, value) ->
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
        }
        parcel.writeDouble(sheduledDeliveryFee)
        parcel.writeInt(if(sheduledDeliveryOption) 1 else 0)
        parcel.writeDouble(belowMinimumDeliveryFee)
        parcel.writeDouble(constantDeliveryFee)
        parcel.writeString(status)
        parcel.writeInt(if(active) 1 else 0)
        parcel.writeInt(if(activeForOffline) 1 else 0)
        parcel.writeInt(if(activeForOnline) 1 else 0)
        parcel.writeInt(if(activeForPromotions) 1 else 0)
        parcel.writeInt(if(updateStoreData) 1 else 0)
        parcel.writeString(lastAvailableSlot)
        if(lastAvailableSlotLocalized == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            lastAvailableSlotLocalized!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(freeText)
        if(freeTextLocalized == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            freeTextLocalized!!.writeToParcel(parcel, flags)
        }
        // allDay is a nullable Boolean, so it takes two ints: a presence flag, then 1 or 0. The
        // reader turns flag 0 into null.
        if(allDay == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (allDay!!) 1 else 0)
        }
        parcel.writeInt(if(isPremium) 1 else 0)
        parcel.writeInt(if(isOnSale) 1 else 0)
        parcel.writeInt(if(isNew) 1 else 0)
        parcel.writeInt(if(showPremium) 1 else 0)
        parcel.writeInt(numberOfPremiums)
        parcel.writeInt(if (ageConfirmed) 1 else 0)
        // storeAssortments has no presence flag. writeStringList encodes null itself, and the
        // reader uses createStringArrayList without an assertion, so null survives the round trip.
        parcel.writeStringList(storeAssortments)
        if(storeAssortmentIds == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(storeAssortmentIds!!.size)
            storeAssortmentIds!!.forEach { parcel.writeInt(it) }
        }
        if(storeAssortmentsLocalized == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            storeAssortmentsLocalized!!.writeToParcel(parcel, flags)
        }
        // Labels and workingInstantDeliveryHours follow the list scheme: flag, then count, then
        // each element's own parcel output. The reader rebuilds each element with that type's
        // CREATOR.
        if(labels == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(labels!!.size)
            labels!!.forEach { it.writeToParcel(parcel,flags) } }
        if(workingInstantDeliveryHours == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(workingInstantDeliveryHours!!.size)
            workingInstantDeliveryHours!!.forEach { it.writeToParcel(parcel,flags) } }

        parcel.writeInt(if(isTopTrending) 1 else 0)
        parcel.writeInt(if(isNewlyAdded) 1 else 0)
        parcel.writeInt(if (cutOffEnabled) 1 else 0)
        // Writes the value last computed by animateLastOrder(minutesNeeded). It is not recomputed
        // while writing.
        parcel.writeInt(if (animateLastOrder) 1 else 0)
        parcel.writeDouble(belowInstantDeliveryFee)
        parcel.writeSerializable(codFee)
        parcel.writeInt(if (isAddToOrderChecked) 1 else 0)
    }




    // Android finds the Creator through a static CREATOR field. Naming the companion object
    // CREATOR makes Kotlin emit that field on the class.
    companion object CREATOR : Parcelable.Creator<OnlineShoppingStore> {
        override fun createFromParcel(parcel: Parcel): OnlineShoppingStore {
            return OnlineShoppingStore(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null. This is used when a parcel
         * holds an array of these stores.
         */
        override fun newArray(size: Int): Array<OnlineShoppingStore?> {
            return arrayOfNulls(size)
        }
    }
}
