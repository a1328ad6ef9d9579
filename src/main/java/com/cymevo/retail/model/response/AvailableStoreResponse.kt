/*
 * Models one store's delivery offer as parsed from JSON and converts it into an
 * OnlineShoppingStore. Gson builds instances through AvailableStoreDeserializer. The object then
 * moves between Android components as a Parcelable, so writeToParcel and CREATOR.createFromParcel
 * must touch the same fields in the same order. Each nullable number, object or list is preceded
 * by an int flag, 1 for present and 0 for null, and booleans travel as 1/0 ints. The two extension
 * properties and getToOnlineShoppingStore copy store info and delivery settings into a flat
 * OnlineShoppingStore and fill absent values with fixed defaults.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.StoreInfo
import com.cymevo.retail.network.deserializer.AvailableStoreDeserializer
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson hands parsing of this type to AvailableStoreDeserializer, so the JSON-to-field mapping is
 * decided there rather than by reflection over the constructor.
 */
@JsonAdapter(AvailableStoreDeserializer::class)
data class AvailableStoreResponse(val openDeliveryTime: String? = null,
                                  val closeDeliveryTime: String? = null,
                                  val instantDeliveryTime: String? = null,
                                  val instantDeliveryFee: Double? = null,
                                  val serviceFee: Double? = null,
                                  val minOrderAmount: Double? = null,
                                  val isNew: Boolean = false,
                                  val storeInfo: StoreInfo? = null,
                                  val instantDeliveryOption: Boolean = false,
                                  @SerializedName("_id")
                                  val storeDeliveryAreaId: Int? = null,
                                  var chainInfo: ChainInfo? = null,
                                  val distance: Double? = null,
                                  val skipSlot: Int,
                                  val skipTime: Int,
                                  val skipDay: Boolean = false,
                                  var allDay: Boolean? = false,
                                  @LocalizedField(name = "lastAvailableSlot")
                                  var lastAvailableSlot: String? = null,
                                  var lastAvailableSlotLocalized: LocalizedString? = null,
                                  var timeSlots: List<HashMap<String, String>>? = null,
                                  var sheduledDeliveryFee: Double? = null,
                                  var sheduledDeliveryOption: Boolean = false,
                                  var belowMinimumDeliveryFee: Double,
                                  var constantDeliveryFee: Double,
                                  val basketTotalQuantity: Int = 0,
                                  val workingInstantDeliveryHours: List<InstantDeliveryHour>? = null,
                                  @SerializedName("skipDayCount")
                                  val skipDayCount: Int,
                                  @SerializedName("cutOffEnabled")
                                  val cutOffEnabled: Boolean,
                                  @SerializedName("belowInstantDeliveryFee")
                                  var belowInstantDeliveryFee: Double): Parcelable, Localizable  {

    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the read order in CREATOR, field for field. Adding, removing or
    // reordering a write without the matching read shifts every later value.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // writeString accepts null directly, so these three strings need no presence flag.
        writeString(openDeliveryTime)
        writeString(closeDeliveryTime)
        writeString(instantDeliveryTime)
        // let returns the Unit of writeDouble, which is non-null, so the elvis branch runs only
        // when the fee itself is null. For example, 2.5 writes 1 then 2.5, and null writes just 0.
        instantDeliveryFee?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)

        serviceFee?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)

        minOrderAmount?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)
        // Non-null booleans become 1 or 0; the reader treats any non-zero int as true.
        writeInt(if (isNew) 1 else 0)
        storeInfo?.let {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: writeInt(0)
        writeInt(if (instantDeliveryOption) 1 else 0)

        // The flag and the id are both ints. The reader checks the first int before reading the
        // second.
        storeDeliveryAreaId?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        chainInfo?.let {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: writeInt(0)

        distance?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)
        writeInt(skipSlot)
        writeInt(skipTime)
        writeInt(if (skipDay) 1 else 0)

        // A nullable Boolean takes two ints: the presence flag, then its value. So false writes 1,
        // 0, true writes 1, 1, and null writes only 0.
        allDay?.let {
            writeInt(1)
            writeInt(if(it) 1 else 0)
        } ?: writeInt(0)
        writeString(lastAvailableSlot)

        lastAvailableSlotLocalized?.let {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: writeInt(0)

        // Layout: flag, number of maps, then for each map its entry count followed by key/value
        // string pairs. One map with two entries writes 1, 1, 2 and then four strings.
        timeSlots?.let { slotsList ->
            writeInt(1)
            writeInt(slotsList.size)
            slotsList.forEach { slotMap ->
                writeInt(slotMap.size)
                // Entries come out in HashMap iteration order. This is harmless because the reader
                // rebuilds each slot as a HashMap.
                slotMap.forEach { (key, value) ->
                    writeString(key)
                    writeString(value)
                }
            }
        } ?: writeInt(0)

        sheduledDeliveryFee?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)

        // These fields are non-null, so they are written bare with no presence flag.
        writeInt(if (sheduledDeliveryOption) 1 else 0)
        writeDouble(belowMinimumDeliveryFee)
        writeDouble(constantDeliveryFee)
        writeInt(basketTotalQuantity)

        // Flag, count, then each hour parcels itself. The reader calls InstantDeliveryHour.CREATOR
        // exactly count times.
        workingInstantDeliveryHours?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { hour ->
                hour.writeToParcel(parcel, flags)
            }
        } ?: writeInt(0)

        writeInt(skipDayCount)
        writeInt(if (cutOffEnabled) 1 else 0)
        writeDouble(belowInstantDeliveryFee)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableStoreResponse> =
                object : Parcelable.Creator<AvailableStoreResponse> {
                    // Named arguments are evaluated in the order written, not in constructor
                    // order. This list therefore fixes the read sequence and must mirror
                    // writeToParcel.
                    override fun createFromParcel(parcel: Parcel) = with(parcel) {
                        AvailableStoreResponse(
                                openDeliveryTime = readString(),
                                closeDeliveryTime = readString(),
                                instantDeliveryTime = readString(),
                                instantDeliveryFee = if (readInt() == 0) null else readDouble(),
                                serviceFee = if (readInt() == 0) null else readDouble(),
                                minOrderAmount = if (readInt() == 0) null else readDouble(),
                                isNew = readInt() != 0,
                                storeInfo = if (readInt() == 0) null else StoreInfo.CREATOR.createFromParcel(parcel),
                                instantDeliveryOption = readInt() != 0,
                                storeDeliveryAreaId = if (readInt() == 0) null else readInt(),
                                chainInfo = if (readInt() == 0) null else ChainInfo.CREATOR.createFromParcel(parcel),
                                distance = if (readInt() == 0) null else readDouble(),
                                skipSlot = readInt(),
                                skipTime = readInt(),
                                skipDay = readInt() != 0,
                                allDay = if (readInt() == 0) null else readInt() != 0,
                                lastAvailableSlot = readString(),
                                lastAvailableSlotLocalized = if (readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                                timeSlots = if (readInt() == 0) null else {
                                    val slotCount = readInt()
                                    // The list is presized to slotCount; each iteration consumes
                                    // one map's entry count and its pairs.
                                    ArrayList<HashMap<String, String>>(slotCount).apply {
                                        repeat(slotCount) {
                                            val entryCount = readInt()
                                            // Keys and values are typed nullable because
                                            // readString returns String?.
                                            val slotMap = HashMap<String?, String?>(entryCount)
                                            repeat(entryCount) {
                                                slotMap.put(readString(), readString())
                                            }
                                            // Generics are erased, so this cast checks nothing at
                                            // runtime about nulls inside the map.
                                            @Suppress("UNCHECKED_CAST")
                                            add(slotMap as HashMap<String, String>)
                                        }
                                    }
                                },
                                sheduledDeliveryFee = if (readInt() == 0) null else readDouble(),
                                sheduledDeliveryOption = readInt() != 0,
                                belowMinimumDeliveryFee = readDouble(),
                                constantDeliveryFee = readDouble(),
                                basketTotalQuantity = readInt(),
                                workingInstantDeliveryHours = if (readInt() == 0) null else {
                                    // The count read here matches it.size written in
                                    // writeToParcel.
                                    val hourCount = readInt()
                                    ArrayList<InstantDeliveryHour>(hourCount).apply {
                                        repeat(hourCount) {
                                            add(InstantDeliveryHour.CREATOR.createFromParcel(parcel))
                                        }
                                    }
                                },
                                skipDayCount = readInt(),
                                cutOffEnabled = readInt() != 0,
                                belowInstantDeliveryFee = readDouble()
                        )
                    }

                    // Returns an array of nulls of the requested size.
                    override fun newArray(size: Int) = arrayOfNulls<AvailableStoreResponse>(size)
                }
    }

}

/**
 * A null list yields null. Otherwise every element, including a null one, is mapped through
 * getToOnlineShoppingStore, so a null entry still produces a store built from the fallbacks.
 */
val List<AvailableStoreResponse?>?.toOnlineShoppingStores: List<OnlineShoppingStore>?
    get() = run { this?.map { item -> getToOnlineShoppingStore(item) } }


/**
 * Most values come from storeInfo, and the delivery settings come from the response itself. With a
 * null store or storeInfo, id becomes -3, flags become false and lists empty. distance prefers
 * storeInfo.distance and falls back to the response's own distance. Fields that are non-null on
 * the response, such as belowMinimumDeliveryFee or sheduledDeliveryOption, only use their fallback
 * (0.0 or true) when store itself is null. skipTime, skipSlot and skipDayCount become null in that
 * case.
 */
fun getToOnlineShoppingStore(store: AvailableStoreResponse?): OnlineShoppingStore = OnlineShoppingStore(
    id = store?.storeInfo?.id ?: -3,
    logoUrl = store?.storeInfo?.logoUrl,
    name = store?.storeInfo?.name,
    nameLocalized = store?.storeInfo?.nameLocalized,
    address = store?.storeInfo?.address,
    addressLocalized = store?.storeInfo?.addressLocalized,
    chain = store?.storeInfo?.chain,
    distance = (store?.storeInfo?.distance ?: store?.distance),
    location = (store?.storeInfo?.location),
    qrCode = (store?.storeInfo?.qrCode),
    createAt = (store?.storeInfo?.createAt),
    updatedAt = (store?.storeInfo?.updatedAt),
    schedule = (store?.storeInfo?.schedule),
    imageUrl = (store?.storeInfo?.imageUrl),
    chainInfo = (store?.chainInfo),
    selectedStore = (store?.storeInfo?.selectedStore ?: false),
    phoneNumber = (store?.storeInfo?.phoneNumber),
    openDeliveryTime = (store?.openDeliveryTime),
    closeDeliveryTime = (store?.closeDeliveryTime),
    instantDeliveryFee = (store?.instantDeliveryFee ?: 0.0),
    instantDeliveryTime = (store?.instantDeliveryTime),
    instantDeliveryOption = (store?.instantDeliveryOption ?: false),
    serviceFee = (store?.serviceFee),
    minOrderAmount = (store?.minOrderAmount),
    paymentMethods = (store?.storeInfo?.paymentMethods ?: listOf()),
    storeDeliveryAreaId = (store?.storeDeliveryAreaId),
    timeslot = (store?.timeSlots),
    storeMinOrderAmount = (store?.storeInfo?.storeMinOrderAmount),
    skipDay = (store?.skipDay ?: false),
    skipTime = (store?.skipTime),
    skipSlot = (store?.skipSlot),
    skipDayCount = (store?.skipDayCount),
    sheduledDeliveryFee = (store?.sheduledDeliveryFee ?: 0.0),
    sheduledDeliveryOption = (store?.sheduledDeliveryOption ?: true),
    belowMinimumDeliveryFee = (store?.belowMinimumDeliveryFee ?: 0.0),
    constantDeliveryFee = (store?.constantDeliveryFee ?: 0.0),
    status = (store?.storeInfo?.status),
    active = (store?.storeInfo?.active ?: false),
    activeForOffline = (store?.storeInfo?.activeForOffline ?: false),
    activeForOnline = (store?.storeInfo?.activeForOnline ?: false),
    activeForPromotions = (store?.storeInfo?.activeForPromotions ?: false),
    lastAvailableSlot = (store?.lastAvailableSlot),
    lastAvailableSlotLocalized = (store?.lastAvailableSlotLocalized ?: null),
    freeText = (store?.storeInfo?.freeText),
    freeTextLocalized = (store?.storeInfo?.freeTextLocalized),
    allDay = (store?.allDay ?: false),
    isPremium = (store?.storeInfo?.isPremium ?: false),
    isOnSale = (store?.storeInfo?.isOnSale ?: false),
    isNew = (store?.isNew ?: false),
    storeAssortments = (store?.storeInfo?.storeAssortments),
    storeAssortmentIds = (store?.storeInfo?.storeAssortmentIds),
    storeAssortmentsLocalized = (store?.storeInfo?.storeAssortmentsLocalized),
    labels = (store?.storeInfo?.labels),
    workingInstantDeliveryHours = (store?.workingInstantDeliveryHours),
    isTopTrending = (store?.storeInfo?.isTopTrending ?: false),
    isNewlyAdded = (store?.storeInfo?.isNewlyAdded ?: false),
    cutOffEnabled = (store?.cutOffEnabled ?: false),
    cantOrderBelowMinimum = (store?.storeInfo?.cantOrderBelowMinimum ?: false),
    belowInstantDeliveryFee = (store?.belowInstantDeliveryFee ?: 0.0)
)

/** getToOnlineShoppingStore for the callers that read it as a property of the response. */
@get:JvmName("toOnlineShoppingStore")
val AvailableStoreResponse?.toOnlineShoppingStore get() = getToOnlineShoppingStore(this)
