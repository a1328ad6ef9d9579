/*
 * Builds the navigation action that opens the reschedule-appointment screen with its arguments.
 * Callers use only the companion factory, which returns a private data class implementing
 * NavDirections. That class pairs a fixed action id with a Bundle that is rebuilt each time the
 * arguments are read. For each object argument, the code chooses between Parcelable and
 * Serializable at runtime, and it throws if the type supports neither.
 */
package com.cymevo.retail.home.cleaning_service.cancellation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.SelectedAppointmentMode
import com.cymevo.retail.mybookings.beauty.models.Appointments
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.mybookings.beauty.models.TimeSlot
import java.io.Serializable

class RescheduleBookingBottomSheetDirections private constructor() {
  /**
   * As a data class it gets value equality, but the appointments array field is compared by
   * reference, not by content.
   */
  private data class OpenRescheduleAppointmentFragment(
    val locationId: Long,
    val appointments: Array<Appointments>,
    val timeSlot: TimeSlot?,
    val selectedMode: SelectedAppointmentMode,
    val booking: BeautyBooking,
    val channelId: Long,
    val isReccuranceBooking: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.open_reschedule_appointment_fragment

    /**
     * A new Bundle is created on every read, so changing the returned Bundle never affects this
     * action.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("locationId", this.locationId)
        result.putParcelableArray("appointments", this.appointments)
        // The check tests the declared class, not the value, so a null timeSlot is still stored
        // under "timeSlot" as null.
        if (Parcelable::class.java.isAssignableFrom(TimeSlot::class.java)) {
          result.putParcelable("timeSlot", this.timeSlot as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TimeSlot::class.java)) {
          result.putSerializable("timeSlot", this.timeSlot as Serializable?)
        } else {
          // This is thrown when the arguments are read, not when the action is created.
          throw UnsupportedOperationException(TimeSlot::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SelectedAppointmentMode::class.java)) {
          result.putParcelable("selectedMode", this.selectedMode as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectedAppointmentMode::class.java)) {
          result.putSerializable("selectedMode", this.selectedMode as Serializable?)
        } else {
          throw UnsupportedOperationException(SelectedAppointmentMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
          result.putParcelable("booking", this.booking as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable?)
        } else {
          throw UnsupportedOperationException(BeautyBooking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("channelId", this.channelId)
        // Callers that omit the flag get false here through the default in the factory.
        result.putBoolean("isReccuranceBooking", this.isReccuranceBooking)
        return result
      }
  }

  public companion object {
    /**
     * This is the only way to build the action, because the data class and the outer constructor
     * are both private.
     */
    public fun openRescheduleAppointmentFragment(
      locationId: Long,
      appointments: Array<Appointments>,
      timeSlot: TimeSlot?,
      selectedMode: SelectedAppointmentMode,
      booking: BeautyBooking,
      channelId: Long,
      isReccuranceBooking: Boolean = false,
    ): NavDirections = OpenRescheduleAppointmentFragment(locationId, appointments, timeSlot,
        selectedMode, booking, channelId, isReccuranceBooking)
  }
}
