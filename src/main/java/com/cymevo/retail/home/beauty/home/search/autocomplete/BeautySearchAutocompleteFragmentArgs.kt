/*
 * Holds the three navigation arguments of the beauty search autocomplete screen and converts them
 * to and from a Bundle or a SavedStateHandle. Each key has a default, false for both flags and -1
 * for channelId, that is used when the key is absent, so an empty Bundle yields an instance with
 * all defaults. toBundle writes all three keys, so fromBundle(args.toBundle()) gives back an equal
 * instance. The SavedStateHandle path differs from the Bundle path only in rejecting a key that is
 * present but holds null.
 */
package com.cymevo.retail.home.beauty.home.search.autocomplete

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BeautySearchAutocompleteFragmentArgs(val isAtHomeVenue: Boolean = false, val isSwanEXclusiveEnabledForSalon : Boolean = false, val channelId: Int = -1) :
    NavArgs {

    /**
     * Writes every argument, including ones still at their defaults, under the same keys that
     * fromBundle and fromSavedStateHandle read.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isAtHomeVenue", this.isAtHomeVenue)
        result.putBoolean("isSwanEXclusiveEnabledForSalon", this.isSwanEXclusiveEnabledForSalon)
        result.putInt("channelId", this.channelId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BeautySearchAutocompleteFragmentArgs {
            bundle.classLoader = BeautySearchAutocompleteFragmentArgs::class.java.classLoader
            // Each value is read only when its key is present, and a missing key falls back to the
            // constructor's default.
            val __isAtHomeVenue : Boolean
            if (bundle.containsKey("isAtHomeVenue")) {
                __isAtHomeVenue = bundle.getBoolean("isAtHomeVenue")
            } else {
                __isAtHomeVenue = false
            }
            val __isSwanEXclusiveEnabledForSalon : Boolean
            if (bundle.containsKey("isSwanEXclusiveEnabledForSalon")) {
                __isSwanEXclusiveEnabledForSalon = bundle.getBoolean("isSwanEXclusiveEnabledForSalon")
            } else {
                __isSwanEXclusiveEnabledForSalon = false
            }
            val __channelId : Int
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getInt("channelId")
            } else {
                // For example, a bundle without channelId yields -1.
                __channelId = -1
            }
            return BeautySearchAutocompleteFragmentArgs(__isAtHomeVenue,__isSwanEXclusiveEnabledForSalon, __channelId)
        }

        /**
         * The fields are non-null primitives, so a key that maps to null raises
         * IllegalArgumentException instead of falling back to the default.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BeautySearchAutocompleteFragmentArgs {
            val __isAtHomeVenue : Boolean?
            if (savedStateHandle.contains("isAtHomeVenue")) {
                // The nullable declaration of the local lets this read return null even though the
                // key exists, which the check below turns into an exception.
                __isAtHomeVenue = savedStateHandle["isAtHomeVenue"]
                if (__isAtHomeVenue == null) {
                    throw IllegalArgumentException("Argument \"isAtHomeVenue\" of type boolean does not support null values")
                }
            } else {
                __isAtHomeVenue = false
            }
            val __isSwanEXclusiveEnabledForSalon : Boolean?
            if (savedStateHandle.contains("isSwanEXclusiveEnabledForSalon")) {
                __isSwanEXclusiveEnabledForSalon = savedStateHandle["isSwanEXclusiveEnabledForSalon"]
                if (__isSwanEXclusiveEnabledForSalon == null) {
                    throw IllegalArgumentException("Argument \"isSwanEXclusiveEnabledForSalon\" of type boolean does not support null values")
                }
            } else {
                __isSwanEXclusiveEnabledForSalon = false
            }
            val __channelId : Int?
            if (savedStateHandle.contains("channelId")) {
                __channelId = savedStateHandle["channelId"]
                if (__channelId == null) {
                    throw IllegalArgumentException("Argument \"channelId\" of type integer does not support null values")
                }
            } else {
                // Uses the same -1 default as the constructor and fromBundle, so both restore
                // paths agree on a missing channelId.
                __channelId = -1
            }
            return BeautySearchAutocompleteFragmentArgs(__isAtHomeVenue,__isSwanEXclusiveEnabledForSalon, __channelId)
        }
    }
}
