/*
 * Provides one navigation action, R.id.open_cancel_current_booking, through
 * openCancelCurrentBooking. That method wraps a booking and a recurrence flag in a private
 * NavDirections, which builds its arguments Bundle each time the property is read.
 */
package com.cymevo.retail.home.beauty.home.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import java.io.Serializable

/**
 * The private constructor means the class is used only through its companion factory.
 */
class BookingCancelDialogDirections private constructor() {
  private data class OpenCancelCurrentBooking(
    val isrecurrance: Boolean = false,
    val booking: BeautyBooking
  ) : NavDirections {
    override val actionId: Int = R.id.open_cancel_current_booking

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // isrecurrance is written here as a Boolean.
        result.putBoolean("isrecurrance", this.isrecurrance)
        // As in BookingCancelDialogArgs, the check is on the class, so whether the booking is
        // stored as Parcelable or Serializable depends only on what BeautyBooking implements.
        if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
          result.putParcelable("booking", this.booking)
        } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable)
        } else {
          throw UnsupportedOperationException(BeautyBooking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    @JvmStatic
    fun openCancelCurrentBooking(isrecurrance: Boolean = false, booking: BeautyBooking):
        NavDirections = OpenCancelCurrentBooking(isrecurrance, booking)
  }
}
