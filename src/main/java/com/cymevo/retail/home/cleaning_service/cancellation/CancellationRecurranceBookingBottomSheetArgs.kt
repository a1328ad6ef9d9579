/*
 * Carries the four inputs of the recurring-booking cancellation sheet (a booking, a channel id, an
 * optional vertical id and the cancellation reasons) and converts them to and from a Bundle or a
 * SavedStateHandle. toBundle writes each field under a key equal to its property name, and both
 * readers look up the same literal keys, so renaming a key means changing all three methods. The
 * readers throw IllegalArgumentException when booking, channelId or cancellationReasons is absent,
 * or when booking or cancellationReasons is null. Only verticalId may be left out, and it then
 * becomes -1.
 */
package com.cymevo.retail.home.cleaning_service.cancellation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.CancellationReasons
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import java.io.Serializable

/**
 * Because cancellationReasons is an Array, the data-class equals and hashCode compare it by
 * reference, so two instances holding equal reasons in different arrays are not equal.
 */
data class CancellationRecurranceBookingBottomSheetArgs(
    val booking: BeautyBooking,
    val channelId: Long,
    val verticalId: Int = -1,
    val cancellationReasons: Array<CancellationReasons>
) : NavArgs {
    /**
     * Builds a new Bundle on each call; nothing is cached, so later changes to the booking object
     * are not reflected in a Bundle already returned.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the BeautyBooking class, not on the instance, and Parcelable wins
        // when the class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
            result.putParcelable("booking", this.booking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
            result.putSerializable("booking", this.booking as Serializable)
        } else {
            throw UnsupportedOperationException(BeautyBooking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putLong("channelId", this.channelId)
        result.putInt("verticalId", this.verticalId)
        // This compiles only because CancellationReasons is Parcelable; the array is stored as
        // given, without copying its elements.
        result.putParcelableArray("cancellationReasons", this.cancellationReasons)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancellationRecurranceBookingBottomSheetArgs {
            // Sets the class loader before any read so that the app's own Parcelable classes
            // inside the bundle can be unmarshalled.
            bundle.classLoader = CancellationRecurranceBookingBottomSheetArgs::class.java.classLoader
            val bookingValue: BeautyBooking?
            if (bundle.containsKey("booking")) {
                if (!Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java) && !Serializable::class.java.isAssignableFrom(
                        BeautyBooking::class.java
                    )
                ) {
                    throw UnsupportedOperationException(BeautyBooking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // bundle.get returns whatever was stored, Parcelable or Serializable; a value of
                // another type fails this cast with ClassCastException instead of the
                // IllegalArgumentException below.
                bookingValue = bundle.get("booking") as BeautyBooking?
                if (bookingValue == null) {
                    throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            }

            val booking: BeautyBooking = bookingValue as BeautyBooking
            if (!bundle.containsKey("channelId")) {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            // Bundle.getLong yields 0 when the stored value is not a Long, so a wrongly typed
            // channelId is read as 0 rather than rejected.
            val channelId = bundle.getLong("channelId")

            // An absent key gives -1, matching the constructor default.
            val verticalId = if (bundle.containsKey("verticalId")) bundle.getInt("verticalId") else -1
            if (!bundle.containsKey("cancellationReasons")) {
                throw IllegalArgumentException(
                    "Required argument \"cancellationReasons\" is missing and does not have an android:defaultValue")
            }

            // Each stored Parcelable is cast to CancellationReasons into a new typed array
            val cancellationReasons: Array<CancellationReasons>? = bundle.getParcelableArray("cancellationReasons")
                ?.map { it as CancellationReasons }
                ?.toTypedArray()
            // getParcelableArray returns null when the key maps to null or to a non-array value;
            // copying element by element above produces an Array<CancellationReasons> even when
            // the stored array's runtime type is Parcelable[].
            if (cancellationReasons == null) {
                throw IllegalArgumentException("Argument \"cancellationReasons\" is marked as non-null but was passed a null value.")
            }
            return CancellationRecurranceBookingBottomSheetArgs(
                booking,
                channelId,
                verticalId,
                cancellationReasons
            )
        }

        /**
         * Reads the same keys as fromBundle, but a SavedStateHandle holds plain objects, so each
         * value is cast, and a stored null for channelId or verticalId is rejected instead of
         * defaulting.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CancellationRecurranceBookingBottomSheetArgs {
            val bookingValue: BeautyBooking?
            if (!savedStateHandle.contains("booking")) {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            }

            bookingValue = savedStateHandle.get<Any?>("booking") as BeautyBooking?
            if (bookingValue == null) {
                throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value")
            }

            val booking = bookingValue

            val channelId: Long
            if (savedStateHandle.contains("channelId")) {
                // A channelId stored under another numeric type, such as Int, fails this cast with
                // ClassCastException.
                val channelIdValue = savedStateHandle.get<Any?>("channelId") as Long?
                if (channelIdValue == null) {
                    throw IllegalArgumentException("Argument \"channelId\" of type long does not support null values")
                }

                channelId = channelIdValue
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }

            // Present but null throws; absent gives -1, so only a missing key falls back to the
            // default.
            val verticalId = if (savedStateHandle.contains("verticalId")) savedStateHandle.get<Any?>("verticalId") as Int?
                    ?: throw IllegalArgumentException("Argument \"verticalId\" of type integer does not support null values")
            else
                -1
            if (!savedStateHandle.contains("cancellationReasons")) {
                throw IllegalArgumentException("Required argument \"cancellationReasons\" is missing and does not have an android:defaultValue")
            }

            // The stored array is used as is, with no element-by-element copy as in fromBundle.
            val cancellationReasons = savedStateHandle.get<Array<CancellationReasons>?>("cancellationReasons")
            if (cancellationReasons == null) {
                throw IllegalArgumentException("Argument \"cancellationReasons\" is marked as non-null but was passed a null value")
            }

            return CancellationRecurranceBookingBottomSheetArgs(
                booking,
                channelId,
                verticalId,
                cancellationReasons
            )
        }
    }
}
