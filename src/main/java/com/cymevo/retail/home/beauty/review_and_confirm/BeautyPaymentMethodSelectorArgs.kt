/*
 * Holds the three navigation arguments for the beauty payment method selector and converts them to
 * and from a Bundle or a SavedStateHandle. toBundle writes each field under a key equal to its
 * property name. fromBundle and fromSavedStateHandle read the same keys back in the same order,
 * checking that each key is present before reading its value. All three keys are required on read,
 * though cartItems may hold null, so the key strings must match across the three methods.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import java.io.Serializable

data class BeautyPaymentMethodSelectorArgs(
    val selectedSaloon: BeautyAvailableLocations,
    val chainId: Int,
    val cartItems: Array<BeautyCartViewDto>?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch is chosen from the declared class, not the instance, so every call takes the
        // same path; a class that is neither Parcelable nor Serializable makes every call throw.
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
            result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
            result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable)
        } else {
            throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("chainId", this.chainId)
        // A null cartItems is still stored under its key, so fromBundle's containsKey check passes
        // and it reads back null.
        result.putParcelableArray("cartItems", this.cartItems as Array<out Parcelable>?)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BeautyPaymentMethodSelectorArgs {
            // Setting the class loader lets the Bundle resolve the app's own classes when it
            // unparcels the stored values.
            bundle.classLoader = BeautyPaymentMethodSelectorArgs::class.java.classLoader
            if (!bundle.containsKey("selectedSaloon")) {
                throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java) && !Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // get returns whichever Parcelable or Serializable form toBundle stored, so one
                // cast covers both branches.
                val selectedSaloon = bundle.get("selectedSaloon") as BeautyAvailableLocations?
                    ?: throw IllegalArgumentException("Argument \"selectedSaloon\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("chainId")) {
                    throw IllegalArgumentException("Required argument \"chainId\" is missing and does not have an android:defaultValue")
                } else {
                    // getInt returns 0 for a missing key, which is why presence is checked first.
                    val chainId = bundle.getInt("chainId")
                    if (!bundle.containsKey("cartItems")) {
                        throw IllegalArgumentException("Required argument \"cartItems\" is missing and does not have an android:defaultValue")
                    } else {
                        // The array comes back typed as Parcelable, so each element is cast and
                        // copied into a new BeautyCartViewDto array.
                        val parcelables = bundle.getParcelableArray("cartItems")
                        return BeautyPaymentMethodSelectorArgs(selectedSaloon, chainId,
                            parcelables?.map { it as BeautyCartViewDto }?.toTypedArray())
                    }
                }
            }
        }

        /**
         * Unlike fromBundle, this reads the values as the handle holds them and skips the
         * Parcelable or Serializable type check.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BeautyPaymentMethodSelectorArgs {
            if (!savedStateHandle.contains("selectedSaloon")) {
                throw  IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
            } else {
                val selectedSaloon = savedStateHandle.get<BeautyAvailableLocations?>("selectedSaloon")
                    ?: throw  IllegalArgumentException("Argument \"selectedSaloon\" is marked as non-null but was passed a null value")
                if (!savedStateHandle.contains("chainId")) {
                    throw  IllegalArgumentException("Required argument \"chainId\" is missing and does not have an android:defaultValue")
                } else {
                    // An explicitly stored null for chainId throws here, a case getInt in
                    // fromBundle cannot report.
                    val chainId = savedStateHandle.get<Int?>("chainId") ?: throw  IllegalArgumentException("Argument \"chainId\" of type integer does not support null values")
                    if (!savedStateHandle.contains("cartItems")) {
                        throw  IllegalArgumentException("Required argument \"cartItems\" is missing and does not have an android:defaultValue")
                    } else {
                        // The key must exist, but a null value is accepted and becomes a null
                        // cartItems.
                        return BeautyPaymentMethodSelectorArgs(selectedSaloon, chainId, savedStateHandle.get<Array<BeautyCartViewDto>?>("cartItems"))
                    }
                }
            }
        }
    }
}
