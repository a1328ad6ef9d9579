/*
 * Holds the arguments of the payment-failed dialog: a required, non-null booking and a location.
 * The location's key must be present, but its value may be null. toBundle writes both values under
 * fixed keys, and fromBundle and fromSavedStateHandle read the same keys back. The two fields are
 * handled differently: a null or missing booking throws IllegalArgumentException, but the location
 * is rejected only when its key is absent. The Bundle paths throw UnsupportedOperationException
 * when either type is neither Parcelable nor Serializable.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import java.io.Serializable

data class PaymentFailedDialogArgs(
    val beautyBooking:BeautyBooking,
    val selectedSaloon: BeautyAvailableLocations?)
    :NavArgs{
        fun toBundle():Bundle{
            val result = Bundle()
            // The booking's storage call is chosen by its class: Parcelable first, then
            // Serializable, otherwise the method throws.
            if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                result.putParcelable("beautyBooking", this.beautyBooking as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                result.putSerializable("beautyBooking", this.beautyBooking as Serializable)
            } else {
                throw UnsupportedOperationException(BeautyBooking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // The nullable casts let a null location be stored under its key. For example, with a
            // null selectedSaloon the Bundle holds "selectedSaloon" mapped to null, fromBundle's
            // containsKey check passes, and the args come back with a null location.
            if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
            } else {
                throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle): PaymentFailedDialogArgs {
                // Gives the Bundle the class loader it needs to rebuild BeautyBooking and
                // BeautyAvailableLocations when unparcelling.
                bundle.classLoader = PaymentFailedDialogArgs::class.java.classLoader
                val beautyBooking:BeautyBooking
                if (bundle.containsKey("beautyBooking")) {
                    // Fails before reading when BeautyBooking supports neither serialisation
                    // interface, matching the check in toBundle.
                    if (!Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java) && !Serializable::class.java.isAssignableFrom(
                            BeautyBooking::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(BeautyBooking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    // A present key holding null is rejected, because the booking field is
                    // non-null.
                    beautyBooking =
                        bundle.get("beautyBooking") as BeautyBooking? ?: throw IllegalArgumentException(
                            "Argument \"beautyBooking\" is marked as non-null but was passed a null value."
                        )
                } else {
                    throw IllegalArgumentException("Required argument \"beautyBooking\" is missing and does not have an android:defaultValue")
                }

                // Unlike the booking, a null value is accepted here. Only an absent key throws.
                val selectedSaloon:BeautyAvailableLocations?
                if (bundle.containsKey("selectedSaloon")) {
                    if (!Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java) && !Serializable::class.java.isAssignableFrom(
                            BeautyAvailableLocations::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    // No elvis here, so a stored null passes straight into the nullable field.
                    selectedSaloon = bundle.get("selectedSaloon") as BeautyAvailableLocations?
                } else {
                    throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
                }

                return PaymentFailedDialogArgs(beautyBooking!!, selectedSaloon)
            }

            @JvmStatic
            fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentFailedDialogArgs {
                val beautyBooking : BeautyBooking?
                if (savedStateHandle.contains("beautyBooking")) {
                    // The stored type is inferred from the declared variable. The null check that
                    // follows rejects a present but null booking.
                    beautyBooking = savedStateHandle["beautyBooking"]
                    if (beautyBooking == null) {
                        throw IllegalArgumentException("Argument \"beautyBooking\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"beautyBooking\" is missing and does not have an android:defaultValue")
                }

                val selectedSaloon : BeautyAvailableLocations?
                if (savedStateHandle.contains("selectedSaloon")) {
                    // A stored null is kept as is, matching the nullable field.
                    selectedSaloon = savedStateHandle["selectedSaloon"]
                } else {
                    throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
                }

                // The earlier throw proves beautyBooking is non-null here, so it can be passed to
                // the non-null parameter.
                return PaymentFailedDialogArgs(beautyBooking, selectedSaloon)
            }
        }
    }
