/*
 * Carries this sheet's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle. The flag isrecurrance is optional and defaults to false; booking is required
 * and must not be null. The conversions use the same two keys, "isrecurrance" and "booking". For
 * the Bundle, toBundle and fromBundle decide at run time whether BeautyBooking is stored as a
 * Parcelable or a Serializable.
 */
package com.cymevo.retail.home.cleaning_service.cancellation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import java.io.Serializable

data class CancelCurrentBookingBottomSheetArgs(
  val isrecurrance: Boolean = false,
  val booking: BeautyBooking
) : NavArgs {
  /**
   * The casts below are guarded at run time by isAssignableFrom, which the compiler cannot see, so
   * its cast warning is silenced.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isrecurrance", this.isrecurrance)
    // Parcelable is tested first, so a class implementing both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
      result.putParcelable("booking", this.booking as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
      result.putSerializable("booking", this.booking as Serializable)
    } else {
      // Reached only if BeautyBooking implements neither interface, in which case every call
      // fails.
      throw UnsupportedOperationException(BeautyBooking::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CancelCurrentBookingBottomSheetArgs {
      // Without this class loader, a Parcelable booking could not be rebuilt from the bundle's
      // bytes.
      bundle.setClassLoader(CancelCurrentBookingBottomSheetArgs::class.java.classLoader)
      val __isrecurrance : Boolean
      // A missing key gives false, matching the constructor default.
      if (bundle.containsKey("isrecurrance")) {
        __isrecurrance = bundle.getBoolean("isrecurrance")
      } else {
        __isrecurrance = false
      }
      val __booking : BeautyBooking?
      if (bundle.containsKey("booking")) {
        if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java) ||
            Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
          // Whatever object is stored under "booking" is cast directly, so a value of another type
          // fails with a ClassCastException.
          __booking = bundle.get("booking") as BeautyBooking?
        } else {
          throw UnsupportedOperationException(BeautyBooking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but null and a key that is absent raise separate errors with
        // different messages.
        if (__booking == null) {
          throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
      }
      return CancelCurrentBookingBottomSheetArgs(__isrecurrance, __booking)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CancelCurrentBookingBottomSheetArgs {
      // Nullable because a SavedStateHandle can hold an explicit null, which is rejected just
      // below instead of falling back to false.
      val __isrecurrance : Boolean?
      if (savedStateHandle.contains("isrecurrance")) {
        __isrecurrance = savedStateHandle["isrecurrance"]
        if (__isrecurrance == null) {
          throw IllegalArgumentException("Argument \"isrecurrance\" of type boolean does not support null values")
        }
      } else {
        __isrecurrance = false
      }
      val __booking : BeautyBooking?
      if (savedStateHandle.contains("booking")) {
        // Unlike fromBundle, no Parcelable or Serializable check is made; the stored object is
        // returned as it is.
        __booking = savedStateHandle["booking"]
        if (__booking == null) {
          throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
      }
      return CancelCurrentBookingBottomSheetArgs(__isrecurrance, __booking)
    }
  }
}
