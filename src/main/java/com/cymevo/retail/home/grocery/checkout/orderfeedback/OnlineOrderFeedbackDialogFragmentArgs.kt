/*
 * Carries the two arguments of the order feedback dialog, a store name and an Int order id, to and
 * from the storage Android navigation uses. toBundle writes them under the keys "storeName" and
 * "feedbackOrderId". fromBundle reads those keys back from a Bundle, and fromSavedStateHandle
 * reads the same keys from a SavedStateHandle. Both readers throw IllegalArgumentException when a
 * key is absent or the store name is null, so the key strings in all three methods must stay
 * identical.
 */
package com.cymevo.retail.home.grocery.checkout.orderfeedback

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OnlineOrderFeedbackDialogFragmentArgs(
        val storeName: String,
        val feedbackOrderId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("storeName", this.storeName)
        result.putInt("feedbackOrderId", this.feedbackOrderId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlineOrderFeedbackDialogFragmentArgs {
            // The class loader is set before any read so that the Bundle unparcels its contents
            // with this app's classes.
            bundle.classLoader = OnlineOrderFeedbackDialogFragmentArgs::class.java.classLoader
            val __storeName : String?
            if (bundle.containsKey("storeName")) {
                __storeName = bundle.getString("storeName")
                // A key that is present but holds null is rejected just like a missing key,
                // because storeName is non-null in the constructor.
                if (__storeName == null) {
                    throw IllegalArgumentException("Argument \"storeName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storeName\" is missing and does not have an android:defaultValue")
            }
            val __feedbackOrderId : Int
            // The key is checked first because getInt returns 0 for a missing key, which could not
            // be told apart from a real order id of 0.
            if (bundle.containsKey("feedbackOrderId")) {
                __feedbackOrderId = bundle.getInt("feedbackOrderId")
            } else {
                throw IllegalArgumentException("Required argument \"feedbackOrderId\" is missing and does not have an android:defaultValue")
            }
            return OnlineOrderFeedbackDialogFragmentArgs(
                    __storeName, __feedbackOrderId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnlineOrderFeedbackDialogFragmentArgs {
            val __storeName : String?
            if (savedStateHandle.contains("storeName")) {
                __storeName = savedStateHandle["storeName"]
                if (__storeName == null) {
                    throw IllegalArgumentException("Argument \"storeName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storeName\" is missing and does not have an android:defaultValue")
            }
            // The value is read as a nullable Int because the handle yields null for a stored
            // null. That null is rejected below instead of being unboxed into the constructor.
            val __feedbackOrderId : Int?
            if (savedStateHandle.contains("feedbackOrderId")) {
                __feedbackOrderId = savedStateHandle["feedbackOrderId"]
                if (__feedbackOrderId == null) {
                    throw IllegalArgumentException("Argument \"feedbackOrderId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"feedbackOrderId\" is missing and does not have an android:defaultValue")
            }
            return OnlineOrderFeedbackDialogFragmentArgs(
                    __storeName, __feedbackOrderId)
        }
    }
}
