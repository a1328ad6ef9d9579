/*
 * StoreInfo carries the full description of one store, filled from JSON through Gson (the
 * SerializedName annotations map JSON keys such as "_id" or "onsale" onto properties) and passed
 * between Android components as a Parcelable. writeToParcel flattens every property into a Parcel
 * in one fixed order, and the private Parcel constructor, reached through CREATOR, reads the
 * values back in that same order. Nullable objects, nullable numbers and lists are preceded by a
 * 0/1 presence marker, and booleans travel as 1 or 0, so the writer and the reader must stay in
 * step field by field.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 *This is the Class which represents a single store info. It holds all information about a store to the last
 * detail. So wherever we need to show store info it can be retrieved from here
 *
 */
data class StoreInfo(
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
    val storeMinOrderAmount: BigDecimal? = null,
    val country: String? = null,
    var status: String? = null,
    @SerializedName("premium")
    var isPremium: Boolean = false,
    @SerializedName("onsale")
    var isOnSale: Boolean = false,
    @SerializedName("assortment")
    var storeAssortments: List<String>? = null,
    @SerializedName("assortmentIds")
    var storeAssortmentIds: List<Int>? = null,
    @SerializedName("assortmentLocalized")
    var storeAssortmentsLocalized: LocalizedStringList? = null,
    val labels: List<StoreLabel>? = null,
    var active: Boolean = false,
    var activeForOffline: Boolean = false,
    var activeForOnline: Boolean = false,
    var activeForPromotions: Boolean = false,
    @SerializedName("toptrending")
    var isTopTrending: Boolean = false,
    @SerializedName("newlyadded")
    var isNewlyAdded: Boolean = false,
    @LocalizedField(name = "freeText")
    var freeText: String? = null,
    var freeTextLocalized: LocalizedString? = null
) : BaseStore, Parcelable, Localizable {




    /**
     * Parcelable implementation to write the object
     *
     * @param out The parcel
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(logoUrl)
        out.writeString(address)
        // A nullable nested object is written as a marker: 0 alone when it is null, or 1 followed
        // by the object's own parcel data. The constructor reads the marker and calls
        // LocalizedString.CREATOR only when it is not 0, so the marker and the payload must always
        // be written together.
        if (addressLocalized == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            addressLocalized?.writeToParcel(out,flags)
        }
        out.writeString(name)
        if(nameLocalized == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            nameLocalized?.writeToParcel(out,flags)
        }
        // Parcel.writeInt cannot carry null, so nullable Ints get a presence marker first. For
        // example, chain = null writes [0], while chain = 5 writes [1, 5], and the constructor
        // turns these back into null and 5.
        if(chain == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(chain!!)
        }
        if (minimalBasketValue == null)
            out.writeInt(0)
        else{
            out.writeInt(1)
            out.writeInt(minimalBasketValue!!)
        }
        // distance uses the same marker scheme, but its value is written with writeDouble and read
        // back with readDouble.
        if (distance == null)
            out.writeInt(0)
        else{
            out.writeInt(1)
            out.writeDouble(distance!!)
        }
        if (location == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            location?.writeToParcel(out,flags)
        }
        out.writeString(qrCode)
        out.writeString(createAt)
        out.writeString(updatedAt)
        if (schedule == null)
            out.writeInt(0)
        else{
            out.writeInt(1)
            schedule?.writeToParcel(out,flags)
        }
        out.writeString(imageUrl)
        if (chainInfo == null)
            out.writeInt(0)
        else{
            out.writeInt(1)
            chainInfo?.writeToParcel(out,flags)
        }
        // Booleans are stored as 1 or 0, and the constructor rebuilds them with readInt() != 0.
        out.writeInt(if(selectedStore) 1 else 0)
        out.writeString(phoneNumber)
        // paymentMethods has no marker of its own, because writeStringList records the list length
        // itself; the constructor reads it back with createStringArrayList.
        out.writeStringList(paymentMethods)
        if(storeDeliveryAreaId == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(storeDeliveryAreaId!!)
        }
        out.writeInt(if (cantOrderBelowMinimum) 1 else 0)
        // The BigDecimal goes through Java serialization, and a null value is accepted. The
        // constructor reads it with readSerializable and casts the result back to BigDecimal?.
        out.writeSerializable(storeMinOrderAmount)
        out.writeString(country)
        out.writeString(status)
        out.writeInt(if (isPremium) 1 else 0)
        out.writeInt(if (isOnSale) 1 else 0)
        // storeAssortments relies on writeStringList to record null itself, as a length of -1, so
        // createStringArrayList returns null for it without a separate marker.
        out.writeStringList(storeAssortments)
        // A list of Ints is written as marker, size, then each element. For example, [4, 7] writes
        // 1, 2, 4, 7 and null writes just 0; the size tells the reader how many ints follow.
        if (storeAssortmentIds == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(storeAssortmentIds!!.size)
            storeAssortmentIds!!.forEach { out.writeInt(it) }
        }
        if (storeAssortmentsLocalized == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            storeAssortmentsLocalized?.writeToParcel(out,flags)
        }
        // labels follows the same marker-then-size layout, but each StoreLabel writes its own
        // data, which StoreLabel.CREATOR must consume exactly.
        if (labels == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(labels!!.size)
            labels!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // These six flags are written in this order, and the constructor reads them in this order
        // too, so the two sequences must stay aligned.
        out.writeInt(if (active) 1 else 0)
        out.writeInt(if (activeForOffline) 1 else 0)
        out.writeInt(if (activeForOnline) 1 else 0)
        out.writeInt(if (activeForPromotions) 1 else 0)
        out.writeInt(if (isTopTrending) 1 else 0)
        out.writeInt(if (isNewlyAdded) 1 else 0)
        out.writeString(freeText)
        // freeTextLocalized is the last value written. Any new property has to be added at the
        // same position both here and in the constructor, or every later read shifts.
        if (freeTextLocalized == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            freeTextLocalized?.writeToParcel(out,flags)
        }
    }

    // Returning 0 declares that no special objects, such as file descriptors, are part of the
    // parcel contents.
    override fun describeContents(): Int = 0

    /**
     * Parcelable creator for the class
     */
    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android looks for the
         * creator when it unparcels a StoreInfo.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StoreInfo> = object : Parcelable.Creator<StoreInfo> {
            override fun createFromParcel(parcel: Parcel): StoreInfo =
                StoreInfo(parcel)


            // newArray returns an array of the requested size with every slot null, for the
            // framework to fill.
            override fun newArray(size: Int): Array<StoreInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the store from a parcel, in the order written by writeToParcel
     * This is used for the parcelable implementation
     *
     * @param parcel The parcel
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        logoUrl = parcel.readString(),
        address = parcel.readString(),
        addressLocalized = if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(
            parcel
        ),
        name = parcel.readString(),
        nameLocalized = if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(
            parcel
        ),
        chain = if (parcel.readInt() == 0) null else parcel.readInt(),
        minimalBasketValue = if (parcel.readInt() == 0) null else parcel.readInt(),
        distance = if (parcel.readInt() == 0) null else parcel.readDouble(),
        location = if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
        qrCode = parcel.readString(),
        createAt = parcel.readString(),
        updatedAt = parcel.readString(),
        schedule = if (parcel.readInt() == 0) null else Schedule.CREATOR.createFromParcel(parcel),
        imageUrl = parcel.readString(),
        chainInfo = if (parcel.readInt() == 0) null else ChainInfo.CREATOR.createFromParcel(parcel),
        selectedStore = parcel.readInt() != 0,
        phoneNumber = parcel.readString(),
        paymentMethods = parcel.createStringArrayList(),
        storeDeliveryAreaId = if (parcel.readInt() == 0) null else parcel.readInt(),
        cantOrderBelowMinimum = parcel.readInt() != 0,
        storeMinOrderAmount = parcel.readSerializable() as BigDecimal?,
        country = parcel.readString(),
        status = parcel.readString(),
        isPremium = parcel.readInt() != 0,
        isOnSale = parcel.readInt() != 0,
        storeAssortments = parcel.createStringArrayList(),
        storeAssortmentIds = if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
            // count is the size that writeToParcel stored after the presence marker, so the loop
            // consumes exactly that many ints and leaves the parcel positioned at
            // storeAssortmentsLocalized.
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(parcel.readInt())
            }
        },
        storeAssortmentsLocalized = if (parcel.readInt() == 0) null else LocalizedStringList.CREATOR.createFromParcel(
            parcel
        ),
        labels = if (parcel.readInt() == 0) null else arrayListOf<StoreLabel>().apply {
            // This reads the label count written by writeToParcel. Each iteration then lets
            // StoreLabel.CREATOR consume one label's data, which keeps the parcel positioned at
            // the active flag afterwards.
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(StoreLabel.CREATOR.createFromParcel(parcel))
            }
        },
        active = parcel.readInt() != 0,
        activeForOffline = parcel.readInt() != 0,
        activeForOnline = parcel.readInt() != 0,
        activeForPromotions = parcel.readInt() != 0,
        isTopTrending = parcel.readInt() != 0,
        isNewlyAdded = parcel.readInt() != 0,
        freeText = parcel.readString(),
        freeTextLocalized = if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(
            parcel
        )
    )
}
