/*
 * Carries the checkout fragment's single required storeId argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "storeId". Both readers throw
 * IllegalArgumentException when the value is absent rather than substituting one.
 */
package com.cymevo.retail.home.grocery.checkout

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OnlineShoppingCheckoutFragmentArgs(val storeId: Int) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("storeId", this.storeId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlineShoppingCheckoutFragmentArgs {
            bundle.classLoader = OnlineShoppingCheckoutFragmentArgs::class.java.classLoader
            val __storeId : Int
             // The key is checked first because getInt returns 0 for a missing key, which would
             // silently pass 0 on as the store id.
             if (bundle.containsKey("storeId")) {
                __storeId = bundle.getInt("storeId")
             } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return OnlineShoppingCheckoutFragmentArgs(__storeId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                OnlineShoppingCheckoutFragmentArgs {
            // This is nullable because SavedStateHandle's get returns null both for an absent key
            // and for a stored null; the contains check separates those two cases.
            val __storeId : Int?
             if (savedStateHandle.contains("storeId")) {
                __storeId = savedStateHandle["storeId"]
                if (__storeId == null) {
                    throw IllegalArgumentException("Argument \"storeId\" of type integer does not support null values")
                }
             } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return OnlineShoppingCheckoutFragmentArgs(__storeId)
        }
    }
}
