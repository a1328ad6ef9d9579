/*
 * Holds the cancel-order dialog's navigation arguments, a required order id and a vertical id that
 * defaults to -1, and moves them in and out of a Bundle or a SavedStateHandle. toBundle writes
 * both keys under the same names that fromBundle and fromSavedStateHandle read, so the key strings
 * must stay the same in all three places.
 */
package com.cymevo.retail.home.restaurant.order_details.dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * A verticalId of -1 means it was not supplied, and both readers fall back to it when the key is
 * absent.
 */
data class RestaurantCancelOrderDialogArgs(
    val orderId: Int,
    val verticalId: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("orderId", this.orderId)
        result.putInt("verticalId", this.verticalId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RestaurantCancelOrderDialogArgs {
            bundle.classLoader = RestaurantCancelOrderDialogArgs::class.java.classLoader
            val _orderId: Int
            // orderId has no default, so a missing key throws instead of producing a value.
            if (bundle.containsKey("orderId")) {
                _orderId = bundle.getInt("orderId")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val _verticalId: Int
            _verticalId = if (bundle.containsKey("verticalId")) {
                bundle.getInt("verticalId")
            } else {
                -1
            }
            return RestaurantCancelOrderDialogArgs(_orderId, _verticalId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RestaurantCancelOrderDialogArgs {
            val _orderId: Int
            if (savedStateHandle.contains("orderId")) {
                // A key that is present but holds null throws. This differs from an absent key,
                // which for verticalId falls back to -1.
                _orderId = savedStateHandle.get<Int>("orderId")
                    ?: throw IllegalArgumentException("Argument \"orderId\" of type integer does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val _verticalId: Int
            _verticalId = if (savedStateHandle.contains("verticalId")) {
                savedStateHandle.get<Int>("verticalId")
                    ?: throw IllegalArgumentException("Argument \"verticalId\" of type integer does not support null values")
            } else {
                -1
            }
            return RestaurantCancelOrderDialogArgs(_orderId, _verticalId)
        }
    }
}
