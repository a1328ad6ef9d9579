/*
 * Holds the dialog's navigation arguments, a nullable promo array and a required restaurant, and
 * converts them to and from a Bundle or a SavedStateHandle. toBundle writes promo as a parcelable
 * array and writes restaurant as Parcelable or Serializable, chosen by checking at runtime which
 * interface Restaurant implements. Both readers need both keys to be present: the stored promo
 * value may be null, but a null restaurant is rejected with IllegalArgumentException.
 */
package com.cymevo.retail.home.restaurant.checkout

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.cymevo.retail.home.restaurant.model.ApplicablePromoCodes
import com.cymevo.retail.home.restaurant.model.Restaurant

import java.io.Serializable

data class CheckoutPromoDialogArgs(
    val promo: Array<ApplicablePromoCodes>?,
    val restaurant: Restaurant
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null promo is still stored under its key, so fromBundle later finds the key and
        // returns null rather than reporting a missing argument.
        result.putParcelableArray("promo", this.promo)
        // Parcelable is checked first, so a Restaurant that implements both interfaces is written
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)) {
            result.putParcelable("restaurant", this.restaurant as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
            result.putSerializable("restaurant", this.restaurant as Serializable)
        } else {
            throw UnsupportedOperationException(Restaurant::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutPromoDialogArgs {
            // Setting the class loader lets the bundle unparcel app classes such as
            // ApplicablePromoCodes and Restaurant.
            bundle.setClassLoader(CheckoutPromoDialogArgs::class.java.classLoader)
            val __promo : Array<ApplicablePromoCodes>?
            if (bundle.containsKey("promo")) {
                // getParcelableArray gives an Array of Parcelable, so every element is cast and
                // copied into a typed array; an element of another type throws ClassCastException.
                __promo = bundle.getParcelableArray("promo")?.map { it as ApplicablePromoCodes }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"promo\" is missing and does not have an android:defaultValue")
            }
            val __restaurant : Restaurant?
            if (bundle.containsKey("restaurant")) {
                if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java) ||
                        Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
                    // bundle.get returns the value whether it was stored as Parcelable or
                    // Serializable, so one cast covers both ways toBundle can write it.
                    __restaurant = bundle.get("restaurant") as Restaurant?
                } else {
                    throw UnsupportedOperationException(Restaurant::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__restaurant == null) {
                    throw IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"restaurant\" is missing and does not have an android:defaultValue")
            }
            return CheckoutPromoDialogArgs(__promo, __restaurant)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CheckoutPromoDialogArgs {
            val __promo : Array<ApplicablePromoCodes>?
            if (savedStateHandle.contains("promo")) {
                // The value is taken as stored, with no per-element conversion like the one in
                // fromBundle.
                __promo = savedStateHandle["promo"]
            } else {
                throw IllegalArgumentException("Required argument \"promo\" is missing and does not have an android:defaultValue")
            }
            val __restaurant : Restaurant?
            if (savedStateHandle.contains("restaurant")) {
                __restaurant = savedStateHandle["restaurant"]
                // The key can exist with a null value, so presence alone is not enough for this
                // non-null field.
                if (__restaurant == null) {
                    throw IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"restaurant\" is missing and does not have an android:defaultValue")
            }
            return CheckoutPromoDialogArgs(__promo, __restaurant)
        }
    }
}
