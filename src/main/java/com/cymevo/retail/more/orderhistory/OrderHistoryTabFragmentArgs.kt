/*
 * Holds the one boolean navigation argument for the order history tab, stored under the key
 * arg_is_online. toBundle writes it out, and fromBundle and fromSavedStateHandle read it back,
 * using true when the key is absent.
 */
package com.cymevo.retail.more.orderhistory

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OrderHistoryTabFragmentArgs(
    val argIsOnline: Boolean = true
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("arg_is_online", this.argIsOnline)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderHistoryTabFragmentArgs {
            // The bundle is given this class's class loader before any value is read from it.
            bundle.classLoader = OrderHistoryTabFragmentArgs::class.java.classLoader
            val __argIsOnline : Boolean
            if (bundle.containsKey("arg_is_online")) {
                __argIsOnline = bundle.getBoolean("arg_is_online")
            } else {
                __argIsOnline = true
            }
            return OrderHistoryTabFragmentArgs(__argIsOnline)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                OrderHistoryTabFragmentArgs {
            val __argIsOnline : Boolean?
            if (savedStateHandle.contains("arg_is_online")) {
                __argIsOnline = savedStateHandle.get<Boolean>("arg_is_online")
                // A key that is present but holds null throws instead of defaulting, so only a
                // missing key yields true.
                if (__argIsOnline == null) {
                    throw IllegalArgumentException("Argument \"arg_is_online\" of type boolean does " +
                            "not support null values")
                }
            } else {
                __argIsOnline = true
            }
            return OrderHistoryTabFragmentArgs(__argIsOnline)
        }
    }
}
