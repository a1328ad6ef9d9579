/*
 * Carries the two navigation arguments, a Restaurant and a PreOrderSummary, for the delivery-slot
 * picker dialog, and converts them to and from a Bundle or a SavedStateHandle. toBundle stores
 * each value under its own key, choosing putParcelable or putSerializable according to which
 * interface the class implements. fromBundle and fromSavedStateHandle read the same two keys back.
 * Both arguments are required and non-null, so a missing key or a null value ends in
 * IllegalArgumentException rather than a default.
 */
package com.cymevo.retail.home.restaurant.checkout.timeslot

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.restaurant.model.PreOrderSummary
import com.cymevo.retail.home.restaurant.model.Restaurant
import java.io.Serializable

data class PickDeliverySlotDialogArgs(
    val restaurant: Restaurant,
    val preOrderSummary: PreOrderSummary
) : NavArgs {

    /**
     * The casts below are reached only after the isAssignableFrom check has confirmed the
     * interface, so the compiler warning about them is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a class implementing both is written with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)) {
            result.putParcelable("restaurant", this.restaurant as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
            result.putSerializable("restaurant", this.restaurant as Serializable)
        } else {
            // A class with neither interface cannot be stored in a Bundle, so this fails at once
            // instead of writing nothing.
            throw UnsupportedOperationException(Restaurant::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PreOrderSummary::class.java)) {
            result.putParcelable("preOrderSummary", this.preOrderSummary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PreOrderSummary::class.java)) {
            result.putSerializable("preOrderSummary", this.preOrderSummary as Serializable)
        } else {
            throw UnsupportedOperationException(PreOrderSummary::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickDeliverySlotDialogArgs {
            // The bundle's class loader is set to this class's loader before any read, so that
            // Restaurant and PreOrderSummary can be resolved when their stored values are read
            // back.
            bundle.classLoader = PickDeliverySlotDialogArgs::class.java.classLoader
            val restaurant: Restaurant = if (bundle.containsKey("restaurant")) {
                val value: Restaurant? = if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)
                    || Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
                    // The raw get works for both Parcelable and Serializable entries, so a single
                    // cast covers whichever put method toBundle used.
                    bundle.get("restaurant") as Restaurant?
                } else {
                    throw UnsupportedOperationException(Restaurant::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can exist with a null value, so presence and nullness are checked
                // separately, each with its own message.
                if (value == null) {
                    throw IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.")
                } else {
                    value
                }
            } else {
                throw IllegalArgumentException("Required argument \"restaurant\" is missing and does not have an android:defaultValue")
            }
            // Declared nullable and assigned inside the branch; after the null check below throws,
            // the compiler treats it as non-null in the constructor call.
            val preOrderSummary: PreOrderSummary?
            if (bundle.containsKey("preOrderSummary")) {
                preOrderSummary = if (Parcelable::class.java.isAssignableFrom(PreOrderSummary::class.java)
                    || Serializable::class.java.isAssignableFrom(PreOrderSummary::class.java)) {
                    bundle.get("preOrderSummary") as PreOrderSummary?
                } else {
                    throw UnsupportedOperationException(PreOrderSummary::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (preOrderSummary == null) {
                    throw IllegalArgumentException("Argument \"preOrderSummary\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"preOrderSummary\" is missing and does not have an android:defaultValue")
            }
            return PickDeliverySlotDialogArgs(restaurant, preOrderSummary)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PickDeliverySlotDialogArgs {
            val restaurant: Restaurant?
            val preOrderSummary: PreOrderSummary?
            if (savedStateHandle.contains("restaurant")) {
                restaurant = savedStateHandle.get<Restaurant>("restaurant")
                if (restaurant == null) {
                    throw IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"restaurant\" is missing and does not have an android:defaultValue")
            }
            return if (savedStateHandle.contains("preOrderSummary")) {
                preOrderSummary = savedStateHandle.get<PreOrderSummary>("preOrderSummary")
                if (preOrderSummary == null) {
                    throw IllegalArgumentException("Argument \"preOrderSummary\" is marked as non-null but was passed a null value")
                } else {
                    PickDeliverySlotDialogArgs(restaurant, preOrderSummary)
                }
            } else {
                throw IllegalArgumentException("Required argument \"preOrderSummary\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
