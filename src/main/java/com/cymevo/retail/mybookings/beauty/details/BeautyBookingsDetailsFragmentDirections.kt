/*
 * Builds the navigation requests that a booking-details screen uses to reach cancel and reschedule
 * destinations. Each request is a NavDirections that pairs a navigation action id with a Bundle of
 * arguments. Callers use only the companion factory functions, which pass their parameters
 * unchanged into private data classes. Each data class builds its Bundle on every read of
 * arguments and writes each value under a string key. The receiving destination must read each key
 * back with the same name and type.
 */
package com.cymevo.retail.mybookings.beauty.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.SelectedAppointmentMode
import com.cymevo.retail.model.CancellationReasons
import com.cymevo.retail.mybookings.beauty.models.Appointments
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.mybookings.beauty.models.TimeSlot
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only entry point, and the class holds
 * no state.
 */
class BeautyBookingsDetailsFragmentDirections private constructor() {
  /**
   * Direction to the cancel-booking destination, carrying the booking, a vertical id, the offered
   * cancellation reasons, a recurrence marker kept as text, and a channel number.
   */
  private data class OpenCancelBooking(
    val booking: BeautyBooking,
    val verticalId: Int = -1,
    val cancellationReasons: Array<CancellationReasons>,
    val isrecurrance: String? = "null",
    val channel: Long
  ) : NavDirections {
    /**
     * NavController resolves this id against the navigation graph, so it must name an action that
     * can be reached from the current destination.
     */
    override val actionId: Int get() = R.id.open_cancel_booking

    /**
     * A new Bundle is built on every access, so separate navigations never share one Bundle
     * instance.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The check depends only on the declared class of BeautyBooking, so every call takes the
      // same branch. If the class implements both interfaces, Parcelable is used.
      if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
        result.putParcelable("booking", this.booking as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
        result.putSerializable("booking", this.booking as Serializable)
      } else {
        // Reached only if BeautyBooking implements neither interface, in which case reading
        // arguments throws instead of leaving the booking out.
        throw UnsupportedOperationException(BeautyBooking::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // When the caller leaves verticalId out, -1 is written here.
      result.putInt("verticalId", this.verticalId)
      // putParcelableArray accepts this array only because CancellationReasons is Parcelable.
      result.putParcelableArray("cancellationReasons", this.cancellationReasons)
      // With the default value, the key holds the four-character text "null" rather than a null
      // value, so reading it back returns that text.
      result.putString("isrecurrance", this.isrecurrance)
      result.putLong("channel", this.channel)
      return result
    }
  }

  /**
   * Direction to the reschedule-appointment destination. Besides the booking, it carries a
   * location id, the appointments, an optional time slot and the appointment mode.
   */
  private data class OpenRescheduleAppointmentFragment(
    val locationId: Long,
    val appointments: Array<Appointments>,
    val timeSlot: TimeSlot?,
    val selectedMode: SelectedAppointmentMode,
    val booking: BeautyBooking,
    val channelId: Long,
    val isReccuranceBooking: Boolean = false
  ) : NavDirections {
    override val actionId: Int get() = R.id.open_reschedule_appointment_fragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putLong("locationId", this.locationId)
      result.putParcelableArray("appointments", this.appointments)
      // timeSlot may be null. The nullable cast lets a null slot be stored under the key as a null
      // value instead of failing the cast.
      if (Parcelable::class.java.isAssignableFrom(TimeSlot::class.java)) {
        result.putParcelable("timeSlot", this.timeSlot as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TimeSlot::class.java)) {
        result.putSerializable("timeSlot", this.timeSlot as Serializable?)
      } else {
        throw UnsupportedOperationException(TimeSlot::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Uses the same type-based choice as for the booking. An enum class is Serializable, so an
      // enum mode takes the second branch unless it also implements Parcelable.
      if (Parcelable::class.java.isAssignableFrom(SelectedAppointmentMode::class.java)) {
        result.putParcelable("selectedMode", this.selectedMode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SelectedAppointmentMode::class.java)) {
        result.putSerializable("selectedMode", this.selectedMode as Serializable)
      } else {
        throw UnsupportedOperationException(SelectedAppointmentMode::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
        result.putParcelable("booking", this.booking as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
        result.putSerializable("booking", this.booking as Serializable)
      } else {
        throw UnsupportedOperationException(BeautyBooking::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putLong("channelId", this.channelId)
      result.putBoolean("isReccuranceBooking", this.isReccuranceBooking)
      return result
    }
  }

  /**
   * Here the recurrence flag is a Boolean under the same "isrecurrance" key that the
   * cancel-booking direction writes as a String. Each receiving destination must read the type
   * that its own direction writes.
   */
  private data class OpenCancelCurrentBooking(
    val isrecurrance: Boolean = false,
    val booking: BeautyBooking
  ) : NavDirections {
    override val actionId: Int get() = R.id.open_cancel_current_booking

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isrecurrance", this.isrecurrance)
      if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
        result.putParcelable("booking", this.booking as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
        result.putSerializable("booking", this.booking as Serializable)
      } else {
        throw UnsupportedOperationException(BeautyBooking::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Carries only the booking and the channel id to the cleaning-booking reschedule destination.
   */
  private data class OpenRescheduleCleaningBooking(
    val booking: BeautyBooking,
    val channelId: Long
  ) : NavDirections {
    override val actionId: Int get() = R.id.open_reschedule_cleaning_booking

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
        result.putParcelable("booking", this.booking as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
        result.putSerializable("booking", this.booking as Serializable)
      } else {
        throw UnsupportedOperationException(BeautyBooking::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putLong("channelId", this.channelId)
      return result
    }
  }

  /**
   * Shares the booking, vertical id and reason keys with the cancel-booking direction. Unlike that
   * direction, it names its channel key "channelId" and stores a Boolean under
   * "isReccuranceBooking".
   */
  private data class OpenCancellationRecurranceBooking(
    val booking: BeautyBooking,
    val channelId: Long,
    val verticalId: Int = -1,
    val cancellationReasons: Array<CancellationReasons>,
    val isReccuranceBooking: Boolean = false
  ) : NavDirections {
    override val actionId: Int get() = R.id.open_cancellation_recurrance_booking

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
        result.putParcelable("booking", this.booking as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
        result.putSerializable("booking", this.booking as Serializable)
      } else {
        throw UnsupportedOperationException(BeautyBooking::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putLong("channelId", this.channelId)
      result.putInt("verticalId", this.verticalId)
      result.putParcelableArray("cancellationReasons", this.cancellationReasons)
      result.putBoolean("isReccuranceBooking", this.isReccuranceBooking)
      return result
    }
  }

  /**
   * Each factory returns its data class typed as NavDirections, so callers cannot reach the
   * fields. Each factory keeps the same parameter order and defaults as the matching constructor.
   */
  companion object {
    /**
     * verticalId and isrecurrance have defaults but come before required parameters. A caller who
     * relies on those defaults must name the later arguments, e.g. openCancelBooking(booking,
     * cancellationReasons = reasons, channel = 3L).
     */
    fun openCancelBooking(
      booking: BeautyBooking,
      verticalId: Int = -1,
      cancellationReasons: Array<CancellationReasons>,
      isrecurrance: String? = "null",
      channel: Long
    ): NavDirections = OpenCancelBooking(booking, verticalId, cancellationReasons, isrecurrance, channel)

    /**
     * Only isReccuranceBooking has a default and it comes last, so a positional call can leave it
     * out. timeSlot must still be passed, even as null.
     */
    fun openRescheduleAppointmentFragment(
      locationId: Long,
      appointments: Array<Appointments>,
      timeSlot: TimeSlot?,
      selectedMode: SelectedAppointmentMode,
      booking: BeautyBooking,
      channelId: Long,
      isReccuranceBooking: Boolean = false
    ): NavDirections = OpenRescheduleAppointmentFragment(locationId, appointments, timeSlot,
        selectedMode, booking, channelId, isReccuranceBooking)

    /**
     * Because the defaulted isrecurrance comes first, openCancelCurrentBooking(booking = b) writes
     * a Boolean false under "isrecurrance".
     */
    fun openCancelCurrentBooking(isrecurrance: Boolean = false, booking: BeautyBooking): NavDirections
        = OpenCancelCurrentBooking(isrecurrance, booking)

    fun openRescheduleCleaningBooking(booking: BeautyBooking, channelId: Long): NavDirections =
        OpenRescheduleCleaningBooking(booking, channelId)

    /**
     * Leaving verticalId out again means cancellationReasons must be named. A call that relies on
     * both defaults writes -1 and false.
     */
    fun openCancellationRecurranceBooking(
      booking: BeautyBooking,
      channelId: Long,
      verticalId: Int = -1,
      cancellationReasons: Array<CancellationReasons>,
      isReccuranceBooking: Boolean = false
    ): NavDirections = OpenCancellationRecurranceBooking(booking, channelId, verticalId,
        cancellationReasons, isReccuranceBooking)
  }
}
