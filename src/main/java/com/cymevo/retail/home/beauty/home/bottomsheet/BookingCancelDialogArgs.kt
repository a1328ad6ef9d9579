/*
 * Converts the booking-cancel dialog's navigation arguments between typed fields and either a
 * Bundle or a SavedStateHandle. toBundle writes each field under its own string key, and
 * fromBundle and fromSavedStateHandle read those same keys back, so a key renamed in one place
 * must be renamed in all three. The keys booking, cancellationReasons and channel are required,
 * and a missing key or a null value throws IllegalArgumentException. When its key is absent,
 * verticalId falls back to -1 and isrecurrance to the four-letter string "null".
 */
package com.cymevo.retail.home.beauty.home.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.CancellationReasons
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import java.io.Serializable

/**
 * Because this is a data class, equals and hashCode compare cancellationReasons by array identity,
 * not by the array's contents.
 */
data class BookingCancelDialogArgs(
  val booking: BeautyBooking,
  val verticalId: Int = -1,
  val cancellationReasons: Array<CancellationReasons>,
  val isrecurrance: String? = "null",
  val channel: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the BeautyBooking class, not on this instance, so the branch taken is fixed
    // by which interface the class implements. fromBundle reads the value back with a plain get
    // either way.
    if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
      result.putParcelable("booking", this.booking)
    } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
      result.putSerializable("booking", this.booking as Serializable)
    } else {
      throw UnsupportedOperationException(BeautyBooking::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("verticalId", this.verticalId)
    // putParcelableArray stores the elements as a Parcelable array, so fromBundle has to cast each
    // element back to CancellationReasons.
    result.putParcelableArray("cancellationReasons", this.cancellationReasons)
    // A null isrecurrance is stored as a present key with a null value, so fromBundle returns null
    // here rather than the "null" default.
    result.putString("isrecurrance", this.isrecurrance)
    result.putLong("channel", this.channel)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookingCancelDialogArgs {
      // Setting the class loader first lets the Bundle unparcel the app's own Parcelable classes,
      // such as BeautyBooking.
      bundle.classLoader = BookingCancelDialogArgs::class.java.classLoader
      val __booking : BeautyBooking?
      if (bundle.containsKey("booking")) {
        if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java) ||
            Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
          // The cast throws ClassCastException if a value of another type was stored under
          // "booking".
          __booking = bundle.get("booking") as BeautyBooking?
        } else {
          throw UnsupportedOperationException(BeautyBooking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__booking == null) {
          throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
      }
      val __verticalId : Int
      if (bundle.containsKey("verticalId")) {
        // For example, a Bundle holding verticalId 3 yields 3, and a Bundle without the key yields
        // -1.
        __verticalId = bundle.getInt("verticalId")
      } else {
        __verticalId = -1
      }
      val __cancellationReasons : Array<CancellationReasons>?
      if (bundle.containsKey("cancellationReasons")) {
        __cancellationReasons =
                bundle.getParcelableArray("cancellationReasons")?.map{it as CancellationReasons}?.toTypedArray()
        if (__cancellationReasons == null) {
          throw IllegalArgumentException("Argument \"cancellationReasons\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cancellationReasons\" is missing and does not have an android:defaultValue")
      }
      val __isrecurrance : String?
      if (bundle.containsKey("isrecurrance")) {
        __isrecurrance = bundle.getString("isrecurrance")
      } else {
        // This default applies only when the key is absent; a stored null stays null.
        __isrecurrance = "null"
      }
      val __channel : Long
      if (bundle.containsKey("channel")) {
        __channel = bundle.getLong("channel")
      } else {
        // channel has no default value, so every caller must put it into the Bundle.
        throw IllegalArgumentException("Required argument \"channel\" is missing and does not have an android:defaultValue")
      }
      return BookingCancelDialogArgs(__booking, __verticalId, __cancellationReasons,
          __isrecurrance, __channel)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookingCancelDialogArgs {
      // SavedStateHandle returns boxed values, so primitive arguments are checked for null
      // explicitly below, which the Bundle getters do not need.
      val __booking : BeautyBooking?
      if (savedStateHandle.contains("booking")) {
        __booking = savedStateHandle["booking"]
        if (__booking == null) {
          throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
      }
      val __verticalId : Int?
      if (savedStateHandle.contains("verticalId")) {
        __verticalId = savedStateHandle["verticalId"]
        if (__verticalId == null) {
          // Here a stored null for verticalId throws, whereas in fromBundle getInt would return 0
          // for it.
          throw IllegalArgumentException("Argument \"verticalId\" of type integer does not support null values")
        }
      } else {
        __verticalId = -1
      }
      val __cancellationReasons : Array<CancellationReasons>?
      if (savedStateHandle.contains("cancellationReasons")) {
        // The array is read as Parcelable and each element is cast, as in fromBundle.
        __cancellationReasons = savedStateHandle.get<Array<Parcelable>>("cancellationReasons")?.map { it as CancellationReasons }?.toTypedArray()
        if (__cancellationReasons == null) {
          throw IllegalArgumentException("Argument \"cancellationReasons\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cancellationReasons\" is missing and does not have an android:defaultValue")
      }
      val __isrecurrance : String?
      if (savedStateHandle.contains("isrecurrance")) {
        __isrecurrance = savedStateHandle["isrecurrance"]
      } else {
        __isrecurrance = "null"
      }
      val __channel : Long?
      if (savedStateHandle.contains("channel")) {
        __channel = savedStateHandle["channel"]
        if (__channel == null) {
          throw IllegalArgumentException("Argument \"channel\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"channel\" is missing and does not have an android:defaultValue")
      }
      return BookingCancelDialogArgs(__booking, __verticalId, __cancellationReasons,
          __isrecurrance, __channel)
    }
  }
}
