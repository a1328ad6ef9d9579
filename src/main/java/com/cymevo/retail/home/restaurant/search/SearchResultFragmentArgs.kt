/*
 * Moves three required search-result arguments (two int arrays and a query string) between a
 * Bundle or a SavedStateHandle and one typed value. toBundle writes each field under a key spelled
 * like its property, and fromBundle and fromSavedStateHandle read those same three keys back, so
 * the key strings must stay identical across all three methods. Neither reader has a fallback
 * value: each throws IllegalArgumentException as soon as any argument is absent or holds null.
 */
package com.cymevo.retail.home.restaurant.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchResultFragmentArgs(
    val availableRestaurantDeliveryAreaIds: IntArray,
    val availableRestaurantIds: IntArray,
    val query: String
) : NavArgs {
    /**
     * Builds a new Bundle on every call; an empty array is stored as-is and reads back without
     * error, because the readers reject only a missing key or a null value.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putIntArray("availableRestaurantDeliveryAreaIds",
                this.availableRestaurantDeliveryAreaIds)
        result.putIntArray("availableRestaurantIds", this.availableRestaurantIds)
        result.putString("query", this.query)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultFragmentArgs {
            // Assigns this class's loader to the bundle before any read, so values are unpacked
            // with the app's own classes.
            bundle.classLoader = SearchResultFragmentArgs::class.java.classLoader
            // Each argument follows the same two-step check: a missing key and a key that is
            // present but holds null throw different messages, so the two failures can be told
            // apart.
            val __availableRestaurantDeliveryAreaIds : IntArray?
            if (bundle.containsKey("availableRestaurantDeliveryAreaIds")) {
                __availableRestaurantDeliveryAreaIds = bundle.getIntArray("availableRestaurantDeliveryAreaIds")
                // Example: a bundle filled with putIntArray("availableRestaurantDeliveryAreaIds",
                // null) passes containsKey above but is rejected here.
                if (__availableRestaurantDeliveryAreaIds == null) {
                    throw IllegalArgumentException("Argument \"availableRestaurantDeliveryAreaIds\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"availableRestaurantDeliveryAreaIds\" is missing and does not have an android:defaultValue")
            }
            val __availableRestaurantIds : IntArray?
            if (bundle.containsKey("availableRestaurantIds")) {
                __availableRestaurantIds = bundle.getIntArray("availableRestaurantIds")
                if (__availableRestaurantIds == null) {
                    throw IllegalArgumentException("Argument \"availableRestaurantIds\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"availableRestaurantIds\" is missing and does not have an android:defaultValue")
            }
            val __query : String?
            if (bundle.containsKey("query")) {
                __query = bundle.getString("query")
                if (__query == null) {
                    throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all three locals are non-null, because every null path throws,
            // which lets them be passed to the constructor's non-null parameters.
            return SearchResultFragmentArgs(__availableRestaurantDeliveryAreaIds,
                    __availableRestaurantIds, __query)
        }

        /**
         * Mirrors fromBundle for a SavedStateHandle, using the same keys and the same
         * missing-versus-null checks.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchResultFragmentArgs {
            val __availableRestaurantDeliveryAreaIds : IntArray?
            if (savedStateHandle.contains("availableRestaurantDeliveryAreaIds")) {
                // The indexed get takes its IntArray? result type from the local's declared type.
                __availableRestaurantDeliveryAreaIds = savedStateHandle["availableRestaurantDeliveryAreaIds"]
                if (__availableRestaurantDeliveryAreaIds == null) {
                    throw IllegalArgumentException("Argument \"availableRestaurantDeliveryAreaIds\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"availableRestaurantDeliveryAreaIds\" is missing and does not have an android:defaultValue")
            }
            val __availableRestaurantIds : IntArray?
            if (savedStateHandle.contains("availableRestaurantIds")) {
                __availableRestaurantIds = savedStateHandle["availableRestaurantIds"]
                if (__availableRestaurantIds == null) {
                    throw IllegalArgumentException("Argument \"availableRestaurantIds\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"availableRestaurantIds\" is missing and does not have an android:defaultValue")
            }
            val __query : String?
            if (savedStateHandle.contains("query")) {
                __query = savedStateHandle["query"]
                if (__query == null) {
                    throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
            }
            return SearchResultFragmentArgs(__availableRestaurantDeliveryAreaIds,
                    __availableRestaurantIds, __query)
        }
    }
}
