/*
 * Receives a booking in the JSON shape, with Gson mapping each property from the key in its
 * SerializedName, and converts it into the app-side BeautyBooking through toBeautyBooking. It also
 * implements Parcelable by hand: writeToParcel and the private parcel constructor walk the same
 * properties in the same order, and CREATOR is the only way to reach that constructor. Its parcel
 * layout differs from BeautyBooking's, with transportationFees after totalAmount, a different date
 * order and three card strings instead of a marked card. A parcel of one class therefore cannot be
 * read as the other.
 */
package com.cymevo.retail.mybookings.beauty.models

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.CreditCard
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys acceptenceDate and serviceStartedAtDate feed acceptanceDate and
 * progressStartedDate. The capitalised keys CardBrand, CardNumber and TransactionID feed the card
 * fields. A property can be renamed without changing the JSON as long as its annotation keeps the
 * key. Unlike in BeautyBooking, location here is non-null.
 */
data class BeautyBookingNetworkDao(
    @SerializedName("_id") var id: Int,
    @SerializedName("status") var status: String,
    @SerializedName("currency") var currency: String,
    @SerializedName("walletRedemptionTotal") var walletRedemptionTotal: Double,
    @SerializedName("etgErrorCode") var etgErrorCode: String?,
    @SerializedName("ratingChips") var ratingChips: List<String>?,
    @SerializedName("clientInfo") var clientInfo: ClientInfo,
    @SerializedName("location") var location: LocationInfo,
    @SerializedName("timeSlot") var timeSlot: TimeSlot,
    @SerializedName("paymentMethod") var paymentMethod: String,
    @SerializedName("appointments") var appointments: MutableList<Appointments>,
    @SerializedName("promotions") var promotions: Promotions,
    @SerializedName("redeemWallet") var redeemWallet: Boolean,
    @SerializedName("exclusiveDiscount") var exclusiveDiscount: Double,
    @SerializedName("savedOnDiscounts") var savedOnDiscounts: Double,
    @SerializedName("couponDiscount") var couponDiscount: Double,
    @SerializedName("totalQuantity") var totalQuantity: Double,
    @SerializedName("totalAmount") var totalAmount: Double,
    @SerializedName("transportationFees") val transportationFees: Double?,
    @SerializedName("totalGross") var totalGross: Double,
    @SerializedName("grandTotal") var grandTotal: Double,
    @SerializedName("totalVat") var totalVat: Double,
    @SerializedName("totalNet") var totalNet: Double,
    @SerializedName("client") var client: String,
    @SerializedName("createdAt") var createdAt: String,
    @SerializedName("acceptenceDate") var acceptanceDate: String?,
    @SerializedName("completedAtDate") var completedAtDate: String?,
    @SerializedName("serviceStartedAtDate") var progressStartedDate: String?,
    @SerializedName("updatedAt") var updatedAt: String,
    @SerializedName("createdDate") var createdDate: String,
    @SerializedName("inProgress") var inProgress: Boolean,
    @SerializedName("CardBrand") val cardBrand: String?,
    @SerializedName("CardNumber") val cardNumber: String?,
    @SerializedName("TransactionID") val transactionID: String?,
    @SerializedName("recurrenceId") val recurrenceId: String?,
    @SerializedName("cancellationReason") val cancellationReason: String?,
    @SerializedName("rateSkipped") val rateSkipped: Boolean?,
    @SerializedName("rating") val rating: Double?,
    @SerializedName("availableForReorder") val availableForReorder: Boolean? = false,
    @SerializedName("epg3DSData") val epg3DsData: Epg3DsData?,
    @SerializedName("isRecurringBooking") val isRecurringBooking: Boolean? = false,
) : Parcelable {
    // Reads in parameter order to match writeToParcel. transportationFees comes between
    // totalAmount and totalGross, and the five strings after inProgress are cardBrand, cardNumber,
    // transactionID, recurrenceId and cancellationReason. Non-null strings are taken with !!,
    // which throws NullPointerException if the parcel holds null there.
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString(),
        parcel.createStringArrayList(),
        ClientInfo.CREATOR.createFromParcel(parcel),
        LocationInfo.CREATOR.createFromParcel(parcel),
        TimeSlot.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        // Appointments are stored as a count followed by each entry
        parcel.readInt().let { size ->
            ArrayList<Appointments>(size).apply {
                // ArrayList(size) only presizes the capacity, and repeat adds the entries in
                // stream order. A negative count makes the ArrayList constructor throw
                // IllegalArgumentException.
                repeat(size) { add(Appointments.CREATOR.createFromParcel(parcel)) }
            }
        },
        Promotions.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,


        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Epg3DsData.CREATOR.createFromParcel(parcel),
        (if (parcel.readInt() == 0) null else parcel.readInt() != 0)
    )

    // Writes the layout the private constructor reads. location goes in directly with no presence
    // marker, which relies on its non-null type.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(status)
        parcel.writeString(currency)
        parcel.writeDouble(walletRedemptionTotal)
        parcel.writeString(etgErrorCode)
        parcel.writeStringList(ratingChips)
        clientInfo.writeToParcel(parcel, flags)
        location.writeToParcel(parcel, flags)
        timeSlot.writeToParcel(parcel, flags)
        parcel.writeString(paymentMethod)
        parcel.writeInt(appointments.size)
        for (appointment in appointments) {
            appointment.writeToParcel(parcel, flags)
        }
        promotions.writeToParcel(parcel, flags)
        parcel.writeInt(if (redeemWallet) 1 else 0)
        parcel.writeDouble(exclusiveDiscount)
        parcel.writeDouble(savedOnDiscounts)
        parcel.writeDouble(couponDiscount)
        parcel.writeDouble(totalQuantity)
        parcel.writeDouble(totalAmount)
        // transportationFees is a val, so the null check smart-casts it. The branches are in
        // reverse order from BeautyBooking, but the resulting marker-then-value layout is the
        // same.
        if (transportationFees != null) {
            parcel.writeInt(1)
            parcel.writeDouble(transportationFees)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeDouble(totalGross)
        parcel.writeDouble(grandTotal)
        parcel.writeDouble(totalVat)
        parcel.writeDouble(totalNet)
        parcel.writeString(client)
        parcel.writeString(createdAt)
        // The dates go out as acceptance, completed, progress-started, then updatedAt and
        // createdDate. This order differs from BeautyBooking and must match the constructor's
        // reads here.
        parcel.writeString(acceptanceDate)
        parcel.writeString(completedAtDate)
        parcel.writeString(progressStartedDate)
        parcel.writeString(updatedAt)
        parcel.writeString(createdDate)
        parcel.writeInt(if (inProgress) 1 else 0)
        // The three card strings are written independently and each may be null. They are combined
        // only in toBeautyBooking.
        parcel.writeString(cardBrand)
        parcel.writeString(cardNumber)
        parcel.writeString(transactionID)
        parcel.writeString(recurrenceId)
        parcel.writeString(cancellationReason)
        // The trailing nullable Boolean and Double values use 0 for null, or 1 followed by the
        // value, the same scheme BeautyBooking uses for these fields.
        if (rateSkipped == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (rateSkipped) 1 else 0)
        }
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(rating)
        }
        if (availableForReorder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (availableForReorder) 1 else 0)
        }
        // epg3DsData writes itself inline after its marker and is read back through
        // Epg3DsData.CREATOR.
        if (epg3DsData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            epg3DsData.writeToParcel(parcel, flags)
        }
        if (isRecurringBooking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRecurringBooking) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // createFromParcel is the only caller of the private parcel constructor.
    companion object CREATOR : Parcelable.Creator<BeautyBookingNetworkDao> {
        override fun createFromParcel(parcel: Parcel): BeautyBookingNetworkDao {
            return BeautyBookingNetworkDao(parcel)
        }

        override fun newArray(size: Int): Array<BeautyBookingNetworkDao?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Maps each property onto BeautyBooking's positional parameters, so the argument order must follow
 * BeautyBooking's constructor, not this class's; transportationFees, for instance, sits after
 * createdAt there. The non-null location fills a nullable slot. The same appointments, clientInfo
 * and promotions objects are passed on without copying, so later changes through this object's
 * MutableList show in the resulting booking.
 */
fun BeautyBookingNetworkDao.toBeautyBooking(): BeautyBooking {
    // A card is only built when all of its details are present
    fun getCreditCard():CreditCard?{
        // For example, if transactionID and cardBrand are present but cardNumber is null, this
        // returns null. The booking's creditCard is then null and its parcel writes a 0 marker.
        if (transactionID!=null && cardNumber!=null && cardBrand!=null)
            return CreditCard(transactionID!!,cardNumber!!,cardBrand!!)
        else return null
    }

    return BeautyBooking(
        id,
        status,
        currency,
        walletRedemptionTotal,
        etgErrorCode,
        ratingChips,
        clientInfo,
        location,
        timeSlot,
        paymentMethod,
        appointments,
        promotions,
        redeemWallet,
        exclusiveDiscount,
        savedOnDiscounts,
        couponDiscount,
        totalQuantity,
        totalAmount,
        totalGross,
        grandTotal,
        totalVat,
        totalNet,
        client,
        createdAt,
        transportationFees,
        updatedAt,
        createdDate,
        acceptanceDate,
        completedAtDate,
        progressStartedDate,
        inProgress,
        getCreditCard(),
        recurrenceId,
        cancellationReason,
        rateSkipped,
        rating,
        availableForReorder,
        epg3DsData,
        isRecurringBooking
    )
}
