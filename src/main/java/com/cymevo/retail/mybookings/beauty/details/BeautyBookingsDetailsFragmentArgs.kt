/*
 * Holds the navigation arguments for the beauty booking details screen and converts them to and
 * from a Bundle or a SavedStateHandle. booking and channel are required, while verticalId falls
 * back to -1 and orderRepeatFlow to true when their keys are absent. toBundle and fromBundle use
 * the same keys, so writing and then reading gives back equal values. Both readers throw
 * IllegalArgumentException for a missing or null required value; toBundle and fromBundle also
 * throw UnsupportedOperationException when BeautyBooking is neither Parcelable nor Serializable.
 */
package com.cymevo.retail.mybookings.beauty.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import java.io.Serializable

data class BeautyBookingsDetailsFragmentArgs(
    val booking: BeautyBooking,
    val channel: Long,
    val verticalId: Int = -1,
    val orderRepeatFlow: Boolean = true,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both is stored as Parcelable; the
        // test is on the class itself, so the cast that follows matches it.
        if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
            result.putParcelable("booking", this.booking as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                throw java.lang.UnsupportedOperationException(
                    "${BeautyBooking::class.java.name} must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            // Whichever branch runs, the key is "booking", so fromBundle can read the value with
            // an untyped get.
            result.putSerializable("booking", this.booking as Serializable)
        }
        // The primitives are written even when they hold their defaults, so a bundle from toBundle
        // always contains every key.
        result.putLong("channel", this.channel)
        result.putInt("verticalId", this.verticalId)
        result.putBoolean("orderRepeatFlow", this.orderRepeatFlow)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BeautyBookingsDetailsFragmentArgs {
            // The bundle's class loader is set before any read so the stored booking can be
            // unmarshalled with the app's classes.
            bundle.classLoader = BeautyBookingsDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("booking")) {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java) && !Serializable::class.java.isAssignableFrom(
                        BeautyBooking::class.java,
                    )
                ) {
                    throw UnsupportedOperationException(
                        "${BeautyBooking::class.java.name} must implement Parcelable or Serializable or must be an Enum.",
                    )
                } else {
                    // The untyped get returns the value in whichever form was stored; a key that
                    // is present but holds null gives null here and is rejected just below.
                    val booking = bundle.get("booking") as BeautyBooking?
                    if (booking == null) {
                        throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
                    } else if (!bundle.containsKey("channel")) {
                        throw IllegalArgumentException("Required argument \"channel\" is missing and does not have an android:defaultValue")
                    } else {
                        // The key is known to be present, so getLong's zero fallback only applies
                        // if the stored value has some other type.
                        val channel = bundle.getLong("channel")
                        // An absent key gives the default, e.g. a bundle without "verticalId"
                        // yields verticalId = -1.
                        val verticalId =
                            if (bundle.containsKey("verticalId")) bundle.getInt("verticalId") else -1
                        val orderRepeatFlow =
                            if (bundle.containsKey("orderRepeatFlow")) bundle.getBoolean("orderRepeatFlow") else true
                        return BeautyBookingsDetailsFragmentArgs(
                            booking,
                            channel,
                            verticalId,
                            orderRepeatFlow,
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BeautyBookingsDetailsFragmentArgs {
            // The handle keeps each argument under its own key, so every required value is checked
            // first for presence and then for null.
            if (!savedStateHandle.contains("booking")) {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            } else {
                val booking = savedStateHandle.get<BeautyBooking>("booking")
                if (booking == null) {
                    throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value")
                } else if (!savedStateHandle.contains("channel")) {
                    throw IllegalArgumentException("Required argument \"channel\" is missing and does not have an android:defaultValue")
                } else {
                    // The handle returns a nullable Long, so unlike fromBundle a present key that
                    // holds null is rejected explicitly.
                    val channel = savedStateHandle.get<Long>("channel")
                    if (channel == null) {
                        throw IllegalArgumentException("Argument \"channel\" of type long does not support null values")
                    } else {
                        // Only an absent key gets the -1 default; a present key must hold a
                        // non-null Int or the read fails.
                        val verticalId = if (savedStateHandle.contains("verticalId")) {
                            savedStateHandle.get<Int>("verticalId")
                                ?: throw IllegalArgumentException("Argument \"verticalId\" of type integer does not support null values")
                        } else {
                            -1
                        }
                        // Same rule as verticalId: an absent key gives true, and a present null
                        // value throws.
                        val orderRepeatFlow = if (savedStateHandle.contains("orderRepeatFlow")) {
                            savedStateHandle.get<Boolean>("orderRepeatFlow")
                                ?: throw IllegalArgumentException("Argument \"orderRepeatFlow\" of type boolean does not support null values")
                        } else {
                            true
                        }
                        return BeautyBookingsDetailsFragmentArgs(
                            booking,
                            channel,
                            verticalId,
                            orderRepeatFlow,
                        )
                    }
                }
            }
        }
    }
}
