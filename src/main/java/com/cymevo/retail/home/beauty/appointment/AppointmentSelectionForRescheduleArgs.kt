/*
 * Packs and unpacks the arguments of a reschedule appointment-selection screen as a navigation
 * argument holder. toBundle writes each property under its own name as the key, and fromBundle and
 * fromSavedStateHandle read those same keys back. Both readers throw IllegalArgumentException when
 * a required key is absent or a non-null value is null. Only isReccuranceBooking is optional and
 * defaults to false, while timeSlot must be present but may hold null. For TimeSlot,
 * SelectedAppointmentMode and BeautyBooking, the storage route is picked at runtime by checking
 * whether the class implements Parcelable or Serializable.
 */
package com.cymevo.retail.home.beauty.appointment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.beauty.model.SelectedAppointmentMode
import com.cymevo.retail.mybookings.beauty.models.Appointments
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.mybookings.beauty.models.TimeSlot
import java.io.Serializable

/**
 * Data class equality uses the array's reference equals, so two instances with equal but distinct
 * appointments arrays do not compare equal.
 */
data class AppointmentSelectionForRescheduleArgs(
    val locationId: Long,
    val appointments: Array<Appointments>,
    val timeSlot: TimeSlot?,
    val selectedMode: SelectedAppointmentMode,
    val booking: BeautyBooking,
    val channelId: Long,
    val isReccuranceBooking: Boolean = false
) : NavArgs {
    /**
     * The keys written here must match those read in fromBundle and fromSavedStateHandle, so
     * renaming a key means changing all three.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("locationId", this.locationId)
        // Passing the array here compiles only because Appointments is Parcelable.
        result.putParcelableArray("appointments", this.appointments)
        // The check is on the class, not the value, so a null timeSlot still goes through
        // putParcelable and the key is stored with null; fromBundle then finds the key and accepts
        // the null.
        if (Parcelable::class.java.isAssignableFrom(TimeSlot::class.java)) {
            result.putParcelable("timeSlot", this.timeSlot as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TimeSlot::class.java)) {
            result.putSerializable("timeSlot", this.timeSlot as java.io.Serializable?)
        } else {
            throw UnsupportedOperationException(TimeSlot::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SelectedAppointmentMode::class.java)) {
            result.putParcelable("selectedMode", this.selectedMode as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectedAppointmentMode::class.java)) {
            // No cast is needed here, so the type is statically Serializable, yet the Parcelable
            // branch above still wins if it implements both.
            result.putSerializable("selectedMode", this.selectedMode)
        } else {
            throw UnsupportedOperationException(SelectedAppointmentMode::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
            result.putParcelable("booking", this.booking as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
            result.putSerializable("booking", this.booking as java.io.Serializable?)
        } else {
            throw UnsupportedOperationException(BeautyBooking::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Both primitives are always written, so a round trip keeps isReccuranceBooking even when
        // it is false.
        result.putLong("channelId", this.channelId)
        result.putBoolean("isReccuranceBooking", this.isReccuranceBooking)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppointmentSelectionForRescheduleArgs {
            // Without this loader, unmarshalling the app's Parcelable classes could fall back to a
            // loader that cannot find them.
            bundle.classLoader = AppointmentSelectionForRescheduleArgs::class.java.classLoader
            val _locationId: Long
            // getLong returns 0 for a missing key, so containsKey is what tells a stored 0 apart
            // from an absent argument.
            if (bundle.containsKey("locationId")) {
                _locationId = bundle.getLong("locationId")
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            val _appointments: Array<Appointments>
            if (bundle.containsKey("appointments")) {
                // getParcelableArray yields an Array of Parcelable, so each element is cast and
                // copied into a new typed array; an element of another type throws
                // ClassCastException.
                val __appointments: Array<Appointments>? = bundle.getParcelableArray("appointments")?.map { it as Appointments }?.toTypedArray()
                if (__appointments == null) {
                    throw IllegalArgumentException("Argument \"appointments\" is marked as non-null but was passed a null value.")
                }
                _appointments = __appointments
            } else {
                throw IllegalArgumentException("Required argument \"appointments\" is missing and does not have an android:defaultValue")
            }
            val _timeSlot: TimeSlot?
            if (bundle.containsKey("timeSlot")) {
                if (Parcelable::class.java.isAssignableFrom(TimeSlot::class.java) || Serializable::class.java.isAssignableFrom(TimeSlot::class.java)) {
                    // bundle.get returns whatever toBundle stored, Parcelable or Serializable
                    // alike, and null is let through here because timeSlot is nullable.
                    _timeSlot = bundle.get("timeSlot") as TimeSlot?
                } else {
                    throw UnsupportedOperationException(TimeSlot::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"timeSlot\" is missing and does not have an android:defaultValue")
            }
            val _selectedMode: SelectedAppointmentMode
            if (bundle.containsKey("selectedMode")) {
                if (Parcelable::class.java.isAssignableFrom(SelectedAppointmentMode::class.java) || Serializable::class.java.isAssignableFrom(SelectedAppointmentMode::class.java)) {
                    // Unlike timeSlot, a stored null is rejected because selectedMode is non-null.
                    val _tmpSelectedMode: SelectedAppointmentMode? = bundle.get("selectedMode") as SelectedAppointmentMode?
                    if (_tmpSelectedMode == null) {
                        throw IllegalArgumentException("Argument \"selectedMode\" is marked as non-null but was passed a null value.")
                    } else {
                        _selectedMode = _tmpSelectedMode
                    }
                } else {
                    throw UnsupportedOperationException(SelectedAppointmentMode::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedMode\" is missing and does not have an android:defaultValue")
            }
            val _booking: BeautyBooking
            if (bundle.containsKey("booking")) {
                if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java) || Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    val _tmpBooking: BeautyBooking? = bundle.get("booking") as BeautyBooking?
                    if (_tmpBooking == null) {
                        throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
                    } else {
                        _booking = _tmpBooking
                    }
                } else {
                    throw UnsupportedOperationException(BeautyBooking::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            }
            val _channelId: Long
            if (bundle.containsKey("channelId")) {
                _channelId = bundle.getLong("channelId")
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            val _isReccuranceBooking: Boolean
            // The one argument with a default: an absent key yields false instead of throwing.
            _isReccuranceBooking = if (bundle.containsKey("isReccuranceBooking")) {
                bundle.getBoolean("isReccuranceBooking")
            } else {
                false
            }
            return AppointmentSelectionForRescheduleArgs(_locationId, _appointments, _timeSlot,
                    _selectedMode, _booking, _channelId, _isReccuranceBooking)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AppointmentSelectionForRescheduleArgs {
            val _locationId: Long
            if (savedStateHandle.contains("locationId")) {
                _locationId = savedStateHandle["locationId"]
                        ?: throw IllegalArgumentException("Argument \"locationId\" of type long does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            val _appointments: Array<Appointments>
            if (savedStateHandle.contains("appointments")) {
                // The stored object is cast as a whole, with no per-element copying as in
                // fromBundle.
                val __appointments: Array<Appointments>? = savedStateHandle["appointments"]
                if (__appointments == null) {
                    throw IllegalArgumentException("Argument \"appointments\" is marked as non-null but was passed a null value")
                }
                _appointments = __appointments
            } else {
                throw IllegalArgumentException("Required argument \"appointments\" is missing and does not have an android:defaultValue")
            }
            val _timeSlot: TimeSlot?
            if (savedStateHandle.contains("timeSlot")) {
                // A present key holding null is accepted because timeSlot is nullable.
                _timeSlot = savedStateHandle["timeSlot"]
            } else {
                throw IllegalArgumentException("Required argument \"timeSlot\" is missing and does not have an android:defaultValue")
            }
            val _selectedMode: SelectedAppointmentMode
            if (savedStateHandle.contains("selectedMode")) {
                val _tmpSelectedMode: SelectedAppointmentMode? = savedStateHandle["selectedMode"]
                if (_tmpSelectedMode == null) {
                    throw IllegalArgumentException("Argument \"selectedMode\" is marked as non-null but was passed a null value")
                } else {
                    _selectedMode = _tmpSelectedMode
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedMode\" is missing and does not have an android:defaultValue")
            }
            val _booking: BeautyBooking
            if (savedStateHandle.contains("booking")) {
                val _tmpBooking: BeautyBooking? = savedStateHandle["booking"]
                if (_tmpBooking == null) {
                    throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value")
                } else {
                    _booking = _tmpBooking
                }
            } else {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            }
            val _channelId: Long
            if (savedStateHandle.contains("channelId")) {
                _channelId = savedStateHandle["channelId"]
                        ?: throw IllegalArgumentException("Argument \"channelId\" of type long does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            val _isReccuranceBooking: Boolean
            _isReccuranceBooking = if (savedStateHandle.contains("isReccuranceBooking")) {
                // A present key holding null throws, whereas an absent key falls back to false.
                savedStateHandle["isReccuranceBooking"]
                        ?: throw IllegalArgumentException("Argument \"isReccuranceBooking\" of type boolean does not support null values")
            } else {
                false
            }
            return AppointmentSelectionForRescheduleArgs(_locationId, _appointments, _timeSlot,
                    _selectedMode, _booking, _channelId, _isReccuranceBooking)
        }
    }
}
