/*
 * Holds a booking's client, location, time slot, appointments, promotions, money totals, dates,
 * and optional card and rating data in app-side form, and flattens it to and from an Android
 * Parcel. Parcel reads happen in the secondary constructor, which CREATOR.createFromParcel calls,
 * while writeToParcel writes the same properties in the same order. Adding, removing or reordering
 * a property without changing both sides shifts every later value. Nested objects write themselves
 * into the same parcel through their own writeToParcel and CREATOR pairs.
 * BeautyBookingNetworkDao.toBeautyBooking builds this class from the network shape.
 */
package com.cymevo.retail.mybookings.beauty.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.utils.Localizable

/**
 * availableForReorder and isRecurringBooking default to false yet stay nullable. Null is therefore
 * a distinct third value, and the parcel form keeps it with its own marker.
 */
data class BeautyBooking(
  var id: Int,
  var status: String,
  var currency: String,
  var walletRedemptionTotal: Double,
  var etgErrorCode: String?,
  var ratingChips: List<String>?,
  var clientInfo: ClientInfo,
  var location: LocationInfo?,
  var timeSlot: TimeSlot,
  var paymentMethod: String,
  var appointments: List<Appointments>,
  var promotions: Promotions,
  var redeemWallet: Boolean,
  var exclusiveDiscount: Double,
  var savedOnDiscounts: Double,
  var couponDiscount: Double,
  var totalQuantity: Double,
  var totalAmount: Double,
  var totalGross: Double,
  var grandTotal: Double,
  var totalVat: Double,
  var totalNet: Double,
  var client: String,
  var createdAt: String,
  val transportationFees: Double?,
  var updatedAt: String,
  var createdDate: String,
  var acceptanceDate: String?,
  var completedAtDate: String?,
  var progressStartedDate: String?,
  var inProgress: Boolean,
  val creditCard: CreditCard?,
  val recurrenceId: String?,
  val cancellationReason: String?,
  val rateSkipped: Boolean?,
  val rating: Double?,
  val availableForReorder: Boolean? = false,
  val epg3DsData: Epg3DsData?,
  val isRecurringBooking: Boolean? = false
) : Parcelable, Localizable {
  /**
   * Rebuilds a booking by reading the parcel strictly in parameter order, since Kotlin evaluates
   * constructor arguments left to right. Each value written behind a 0/1 marker is read back as if
   * (readInt() == 0) null else the value. Non-null strings use !!, so a null in those slots throws
   * NullPointerException.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readDouble(),
    parcel.readString(),
    parcel.createStringArrayList(),
    ClientInfo.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else LocationInfo.CREATOR.createFromParcel(parcel),
    TimeSlot.CREATOR.createFromParcel(parcel),
    parcel.readString()!!,
    List(parcel.readInt()) { Appointments.CREATOR.createFromParcel(parcel) },
    Promotions.CREATOR.createFromParcel(parcel),
    parcel.readInt() != 0,
    parcel.readDouble(),
    parcel.readDouble(),
    parcel.readDouble(),
    parcel.readDouble(),
    parcel.readDouble(),
    parcel.readDouble(),
    parcel.readDouble(),
    parcel.readDouble(),
    parcel.readDouble(),
    parcel.readString()!!,
    parcel.readString()!!,
    if (parcel.readInt() == 0) null else parcel.readDouble(),
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readInt() != 0,
    if (parcel.readInt() == 0) null else parcelableCreator<CreditCard>().createFromParcel(parcel),
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    if (parcel.readInt() == 0) null else parcel.readDouble(),
    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    if (parcel.readInt() == 0) null else Epg3DsData.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else parcel.readInt() != 0
  )

  /**
   * Writes fields in the order the parcel constructor reads them. Strings and the string list
   * carry their own null encoding, so only nullable numbers, Booleans and nested objects get an
   * extra int in front. For example, a booking with location null, rateSkipped false and rating
   * 4.5 writes 0 in the location slot, later 1,0 for rateSkipped and then 1,4.5 for rating.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(status)
    parcel.writeString(currency)
    parcel.writeDouble(walletRedemptionTotal)
    parcel.writeString(etgErrorCode)
    // writeStringList records a null list as -1, which createStringArrayList turns back into null.
    // A non-null list comes back as an ArrayList.
    parcel.writeStringList(ratingChips)
    // clientInfo, timeSlot and promotions are non-null, so they are written inline without a
    // marker and their CREATOR is called unconditionally on read.
    clientInfo.writeToParcel(parcel, flags)
    if (location == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      location!!.writeToParcel(parcel, flags)
    }
    timeSlot.writeToParcel(parcel, flags)
    parcel.writeString(paymentMethod)
    // The count goes first so the reader knows how many Appointments.CREATOR calls to make.
    // List(size) runs them in index order, which keeps the list order.
    parcel.writeInt(appointments.size)
    appointments.forEach {
      it.writeToParcel(parcel, flags)
    }
    promotions.writeToParcel(parcel, flags)
    parcel.writeInt(if (redeemWallet) 1 else 0)
    parcel.writeDouble(exclusiveDiscount)
    parcel.writeDouble(savedOnDiscounts)
    parcel.writeDouble(couponDiscount)
    parcel.writeDouble(totalQuantity)
    parcel.writeDouble(totalAmount)
    parcel.writeDouble(totalGross)
    parcel.writeDouble(grandTotal)
    parcel.writeDouble(totalVat)
    parcel.writeDouble(totalNet)
    parcel.writeString(client)
    parcel.writeString(createdAt)
    if (transportationFees == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // transportationFees is a val, so Kotlin smart-casts it to Double here. location above is a
      // var and needs !! instead.
      parcel.writeDouble(transportationFees)
    }
    parcel.writeString(updatedAt)
    parcel.writeString(createdDate)
    parcel.writeString(acceptanceDate)
    parcel.writeString(completedAtDate)
    parcel.writeString(progressStartedDate)
    parcel.writeInt(if (inProgress) 1 else 0)
    if (creditCard == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      creditCard.writeToParcel(parcel, flags)
    }
    parcel.writeString(recurrenceId)
    parcel.writeString(cancellationReason)
    if (rateSkipped == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // A nullable Boolean takes two ints: the presence marker, then 1 or 0. This keeps null,
      // false and true distinct as 0, then 1,0, then 1,1.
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

  /**
   * Returns 0 because none of the flattened contents are file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Compares every property in declaration order and returns false at the first difference. Nested
   * objects and lists are compared through their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BeautyBooking) return false

    if (id != other.id) return false
    if (status != other.status) return false
    if (currency != other.currency) return false
    if (walletRedemptionTotal != other.walletRedemptionTotal) return false
    if (etgErrorCode != other.etgErrorCode) return false
    if (ratingChips != other.ratingChips) return false
    if (clientInfo != other.clientInfo) return false
    if (location != other.location) return false
    if (timeSlot != other.timeSlot) return false
    if (paymentMethod != other.paymentMethod) return false
    if (appointments != other.appointments) return false
    if (promotions != other.promotions) return false
    if (redeemWallet != other.redeemWallet) return false
    if (exclusiveDiscount != other.exclusiveDiscount) return false
    if (savedOnDiscounts != other.savedOnDiscounts) return false
    if (couponDiscount != other.couponDiscount) return false
    if (totalQuantity != other.totalQuantity) return false
    if (totalAmount != other.totalAmount) return false
    if (totalGross != other.totalGross) return false
    if (grandTotal != other.grandTotal) return false
    if (totalVat != other.totalVat) return false
    if (totalNet != other.totalNet) return false
    if (client != other.client) return false
    if (createdAt != other.createdAt) return false
    if (transportationFees != other.transportationFees) return false
    if (updatedAt != other.updatedAt) return false
    if (createdDate != other.createdDate) return false
    if (acceptanceDate != other.acceptanceDate) return false
    if (completedAtDate != other.completedAtDate) return false
    if (progressStartedDate != other.progressStartedDate) return false
    if (inProgress != other.inProgress) return false
    if (creditCard != other.creditCard) return false
    if (recurrenceId != other.recurrenceId) return false
    if (cancellationReason != other.cancellationReason) return false
    if (rateSkipped != other.rateSkipped) return false
    if (rating != other.rating) return false
    if (availableForReorder != other.availableForReorder) return false
    if (epg3DsData != other.epg3DsData) return false
    if (isRecurringBooking != other.isRecurringBooking) return false

    return true
  }

  /**
   * Folds each property into result as 31 * result + its hash, using 0 for a null property and 1
   * or 0 for a Boolean. For example, id 7 followed by status s gives 217 + s.hashCode() after the
   * second step. Int arithmetic wraps on overflow.
   */
  override fun hashCode(): Int {
    var result = id
    result = 31 * result + status.hashCode()
    result = 31 * result + currency.hashCode()
    result = 31 * result + walletRedemptionTotal.hashCode()
    result = 31 * result + (etgErrorCode?.hashCode() ?: 0)
    result = 31 * result + (ratingChips?.hashCode() ?: 0)
    result = 31 * result + clientInfo.hashCode()
    result = 31 * result + (location?.hashCode() ?: 0)
    result = 31 * result + timeSlot.hashCode()
    result = 31 * result + paymentMethod.hashCode()
    result = 31 * result + appointments.hashCode()
    result = 31 * result + promotions.hashCode()
    result = 31 * result + (if (redeemWallet) 1 else 0)
    result = 31 * result + exclusiveDiscount.hashCode()
    result = 31 * result + savedOnDiscounts.hashCode()
    result = 31 * result + couponDiscount.hashCode()
    result = 31 * result + totalQuantity.hashCode()
    result = 31 * result + totalAmount.hashCode()
    result = 31 * result + totalGross.hashCode()
    result = 31 * result + grandTotal.hashCode()
    result = 31 * result + totalVat.hashCode()
    result = 31 * result + totalNet.hashCode()
    result = 31 * result + client.hashCode()
    result = 31 * result + createdAt.hashCode()
    result = 31 * result + (transportationFees?.hashCode() ?: 0)
    result = 31 * result + updatedAt.hashCode()
    result = 31 * result + createdDate.hashCode()
    result = 31 * result + (acceptanceDate?.hashCode() ?: 0)
    result = 31 * result + (completedAtDate?.hashCode() ?: 0)
    result = 31 * result + (progressStartedDate?.hashCode() ?: 0)
    result = 31 * result + (if (inProgress) 1 else 0)
    result = 31 * result + (creditCard?.hashCode() ?: 0)
    result = 31 * result + (recurrenceId?.hashCode() ?: 0)
    result = 31 * result + (cancellationReason?.hashCode() ?: 0)
    result = 31 * result + (rateSkipped?.hashCode() ?: 0)
    result = 31 * result + (rating?.hashCode() ?: 0)
    result = 31 * result + (availableForReorder?.hashCode() ?: 0)
    result = 31 * result + (epg3DsData?.hashCode() ?: 0)
    result = 31 * result + (isRecurringBooking?.hashCode() ?: 0)
    return result
  }


  /**
   * The Parcelable machinery finds this companion by the name CREATOR. createFromParcel only
   * delegates to the parcel constructor.
   */
  companion object CREATOR : Parcelable.Creator<BeautyBooking> {
    override fun createFromParcel(parcel: Parcel): BeautyBooking {
      return BeautyBooking(parcel)
    }

    override fun newArray(size: Int): Array<BeautyBooking?> {
      return arrayOfNulls(size)
    }
  }


}

/**
 * These are file-level constants, importable without the class. Each value is a lowercase,
 * hyphenated literal, and String equality against them is case-sensitive.
 */
const val BOOKING_BEAUTY_CREATED = "created"
const val BOOKING_BEAUTY_PLACED = "placed"
const val BOOKING_BEAUTY_ACCEPTED = "accepted"
const val BOOKING_BEAUTY_IN_PROGRESS = "in-progress"
const val BOOKING_BEAUTY_COMPLETED = "completed"
const val BOOKING_BEAUTY_CANCELLED = "cancelled"
const val BOOKING_BEAUTY_PAYMENT_FAILED = "payment-failed"
const val BOOKING_CASH_AFTER_SERVICE = "cash-after-service"
const val BOOKING_ONLINE_PAYMENTS = "online-payments"
const val BOOKING_CARD_AFTER_SERVICE = "card-after-service"
