/*
 * Carries the booking and channel id for the reschedule bottom sheet and moves them between this
 * object, a Bundle and a SavedStateHandle under the keys "booking" and "channelId". toBundle
 * stores the booking as Parcelable when BeautyBooking implements it, otherwise as Serializable.
 * The two readers rebuild the object and throw IllegalArgumentException when either key is missing
 * or the booking is null. RescheduleBookingBottomSheet obtains an instance through navArgs.
 */
package com.cymevo.retail.home.cleaning_service.cancellation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import java.io.Serializable

/**
 * Both arguments are required and neither has a default, so every reader path either supplies both
 * or throws.
 */
data class RescheduleBookingBottomSheetArgs(val booking: BeautyBooking, val channelId: Long) :
        NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Decided per class, not per instance; when BeautyBooking implements both interfaces,
        // Parcelable is used.
        if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
            result.putParcelable("booking", this.booking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
            result.putSerializable("booking", this.booking as Serializable)
        } else {
            throw UnsupportedOperationException(BeautyBooking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Stored as a primitive long, so it can never be null in the Bundle.
        result.putLong("channelId", this.channelId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RescheduleBookingBottomSheetArgs {
            // Must be set before reading so that the app's Parcelable classes can be unmarshalled.
            bundle.classLoader = RescheduleBookingBottomSheetArgs::class.java.classLoader
            val bookingValue: BeautyBooking?
            if (bundle.containsKey("booking")) {
                if (!Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java) && !Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    throw UnsupportedOperationException(BeautyBooking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A value of any type other than BeautyBooking fails this cast with
                // ClassCastException, not IllegalArgumentException.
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

            // getLong yields 0 if "channelId" holds a non-Long value, so such a value is read as
            // 0.
            return RescheduleBookingBottomSheetArgs(booking, bundle.getLong("channelId"))
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RescheduleBookingBottomSheetArgs {
            val bookingValue: BeautyBooking?
            if (!savedStateHandle.contains("booking")) {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            } else {
                bookingValue = savedStateHandle.get<Any?>("booking") as BeautyBooking?
                if (bookingValue == null) {
                    throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value")
                } else {
                    val booking = bookingValue

                    val channelId: Long
                    if (savedStateHandle.contains("channelId")) {
                        // A value stored as Int or another non-Long type fails this cast with
                        // ClassCastException.
                        val channelIdValue = savedStateHandle.get<Any?>("channelId") as Long?
                        if (channelIdValue == null) {
                            throw IllegalArgumentException("Argument \"channelId\" of type long does not support null values")
                        }

                        channelId = channelIdValue
                    } else {
                        throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
                    }

                    return RescheduleBookingBottomSheetArgs(booking, channelId)
                }
            }
        }
    }
}
