/*
 * Holds the four navigation arguments for the review screen and converts them to and from a Bundle
 * or a SavedStateHandle. toBundle writes each field under its own name. The two factories read
 * those same keys back and throw IllegalArgumentException when any key is absent. They also throw
 * when the string or the array is stored as null. Renaming a key in one place without the others
 * breaks the round trip.
 */
package com.cymevo.retail.home.review

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SubmitReviewFragmentArgs(
  val bookingId: Long,
  val venueName: String,
  val venueId: Long,
  val appointments: Array<String>
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("bookingId", this.bookingId)
    result.putString("venueName", this.venueName)
    result.putLong("venueId", this.venueId)
    result.putStringArray("appointments", this.appointments)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubmitReviewFragmentArgs {
      // The class loader is set before any reads, so unparcelling uses this class's loader.
      bundle.classLoader = SubmitReviewFragmentArgs::class.java.classLoader
      val __bookingId : Long
      // getLong returns 0 for a missing key, so containsKey is what tells "absent" apart from a
      // real id of 0, for example a bookingId of 0 passed on purpose.
      if (bundle.containsKey("bookingId")) {
        __bookingId = bundle.getLong("bookingId")
      } else {
        throw IllegalArgumentException("Required argument \"bookingId\" is missing and does not have an android:defaultValue")
      }
      val __venueName : String?
      if (bundle.containsKey("venueName")) {
        // A key can exist yet map to null, so presence alone does not satisfy the non-null String.
        __venueName = bundle.getString("venueName")
        if (__venueName == null) {
          throw IllegalArgumentException("Argument \"venueName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"venueName\" is missing and does not have an android:defaultValue")
      }
      val __venueId : Long
      if (bundle.containsKey("venueId")) {
        __venueId = bundle.getLong("venueId")
      } else {
        throw IllegalArgumentException("Required argument \"venueId\" is missing and does not have an android:defaultValue")
      }
      val __appointments : Array<String>?
      if (bundle.containsKey("appointments")) {
        // The same present-but-null check as venueName, here for the appointment array.
        __appointments = bundle.getStringArray("appointments")
        if (__appointments == null) {
          throw IllegalArgumentException("Argument \"appointments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"appointments\" is missing and does not have an android:defaultValue")
      }
      // At this point all four values are non-null and are passed in constructor order.
      return SubmitReviewFragmentArgs(__bookingId, __venueName, __venueId, __appointments)
    }

    @JvmStatic
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SubmitReviewFragmentArgs {
      // SavedStateHandle returns nullable boxed values, so the longs are read as Long? and
      // null-checked, unlike the Bundle path.
      val __bookingId : Long?
      if (savedStateHandle.contains("bookingId")) {
        __bookingId = savedStateHandle["bookingId"]
        if (__bookingId == null) {
          throw IllegalArgumentException("Argument \"bookingId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bookingId\" is missing and does not have an android:defaultValue")
      }
      val __venueName : String?
      if (savedStateHandle.contains("venueName")) {
        __venueName = savedStateHandle["venueName"]
        if (__venueName == null) {
          throw IllegalArgumentException("Argument \"venueName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"venueName\" is missing and does not have an android:defaultValue")
      }
      val __venueId : Long?
      if (savedStateHandle.contains("venueId")) {
        __venueId = savedStateHandle["venueId"]
        if (__venueId == null) {
          throw IllegalArgumentException("Argument \"venueId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"venueId\" is missing and does not have an android:defaultValue")
      }
      val __appointments : Array<String>?
      if (savedStateHandle.contains("appointments")) {
        __appointments = savedStateHandle["appointments"]
        if (__appointments == null) {
          throw IllegalArgumentException("Argument \"appointments\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"appointments\" is missing and does not have an android:defaultValue")
      }
      // The null checks above let the compiler smart-cast each value to the non-null constructor
      // types.
      return SubmitReviewFragmentArgs(__bookingId, __venueName, __venueId, __appointments)
    }
  }
}
