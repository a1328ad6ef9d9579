/*
 * Carries the single required navigation argument of the restaurant checkout screen, a Restaurant,
 * and converts it to and from a Bundle or a SavedStateHandle under the key "restaurant". toBundle
 * picks parcelable or serializable storage from Restaurant's type. fromBundle and
 * fromSavedStateHandle read the same key back, and both reject a missing or null value with
 * IllegalArgumentException. Either path therefore produces an instance whose restaurant is never
 * null.
 */
package com.cymevo.retail.home.restaurant.checkout

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.cymevo.retail.home.restaurant.model.Restaurant

import java.io.Serializable

data class RestaurantCheckoutFragmentArgs(val restaurant: Restaurant) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle().apply {
        // Parcelable is checked first, so a Restaurant implementing both interfaces is stored as a
        // Parcelable; if it implements neither, building the bundle fails.
        if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)) {
            putParcelable("restaurant", this@RestaurantCheckoutFragmentArgs.restaurant)
        } else if (Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
            putSerializable("restaurant", this@RestaurantCheckoutFragmentArgs.restaurant as Serializable)
        } else {
            throw UnsupportedOperationException(Restaurant::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
    return result
}

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RestaurantCheckoutFragmentArgs {
            // The bundle needs a class loader that can find Restaurant before get can unparcel it.
            bundle.classLoader = RestaurantCheckoutFragmentArgs::class.java.classLoader
            val __restaurant : Restaurant?
            if (bundle.containsKey("restaurant")) {
                if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java) ||
                    Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
                    // bundle.get returns either stored form; the cast accepts null so the explicit
                    // check below can report it.
                    __restaurant = bundle.get("restaurant") as Restaurant?
                } else {
                    throw UnsupportedOperationException(Restaurant::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__restaurant == null) {
                    throw IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"restaurant\" is missing and does not have an android:defaultValue")
            }
            return RestaurantCheckoutFragmentArgs(__restaurant)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RestaurantCheckoutFragmentArgs {
            val __restaurant : Restaurant?
            if (savedStateHandle.contains("restaurant")) {
                // A key that is present but holds null still passes contains, so the null check
                // below is still needed.
                __restaurant = savedStateHandle["restaurant"]
                if (__restaurant == null) {
                    throw IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"restaurant\" is missing and does not have an android:defaultValue")
            }
            return RestaurantCheckoutFragmentArgs(__restaurant)
        }
    }
}
