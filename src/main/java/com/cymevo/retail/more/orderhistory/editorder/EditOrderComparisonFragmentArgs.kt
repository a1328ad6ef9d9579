/*
 * Packs the three arguments of the comparison screen and rebuilds them from a Bundle or a
 * SavedStateHandle. toBundle writes storeId, order and isTodayOrder under fixed string keys, and
 * both readers look up the same keys, so a rename must be made in all three places. storeId and
 * order are required: a missing or null value throws IllegalArgumentException. isTodayOrder falls
 * back to false. The order is stored as Parcelable or Serializable depending on which interface
 * its class implements, checked by reflection at runtime.
 */
package com.cymevo.retail.more.orderhistory.editorder

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import java.io.Serializable

data class EditOrderComparisonFragmentArgs(
    val storeId: Int,
    val order: OnlineShoppingOrderResponse,
    val isTodayOrder: Boolean = false
) : NavArgs {

    /**
     * The cast to Parcelable may be flagged as never succeeding, but at run time it is reached
     * only after the isAssignableFrom check has passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("storeId", this.storeId)
        // Parcelable is tested first, so a class that implements both interfaces is written with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
            result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
            result.putSerializable("order", this.order as Serializable)
        } else {
            // If the class implements neither interface, no bundle is returned and the call always
            // fails.
            throw UnsupportedOperationException("${(OnlineShoppingOrderResponse::class.java).name} must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isTodayOrder", this.isTodayOrder)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EditOrderComparisonFragmentArgs {
            // The class loader is set so that the order object can be unparcelled with this app's
            // classes.
            bundle.classLoader = EditOrderComparisonFragmentArgs::class.java.classLoader
            val __storeId : Int
            // getInt returns 0 for an absent key, so without containsKey a missing store id would
            // pass silently as 0.
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            val __order : OnlineShoppingOrderResponse?
            if (bundle.containsKey("order")) {
                if (Parcelable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
                    // A value stored under order with an unrelated type fails here with
                    // ClassCastException rather than IllegalArgumentException.
                    __order = bundle.get("order") as OnlineShoppingOrderResponse?
                } else {
                    throw UnsupportedOperationException(OnlineShoppingOrderResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected even though the key check
                // passed.
                if (__order == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            val __isTodayOrder : Boolean
            if (bundle.containsKey("isTodayOrder")) {
                __isTodayOrder = bundle.getBoolean("isTodayOrder")
            } else {
                // The absent case gives false, the same as the constructor default.
                __isTodayOrder = false
            }
            return EditOrderComparisonFragmentArgs(__storeId, __order, __isTodayOrder)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EditOrderComparisonFragmentArgs {
            // Read as Int? because SavedStateHandle can hold null under a present key, which the
            // primitive field cannot accept.
            val __storeId : Int?
            if (savedStateHandle.contains("storeId")) {
                __storeId = savedStateHandle["storeId"]
                if (__storeId == null) {
                    throw IllegalArgumentException("Argument \"storeId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            val __order : OnlineShoppingOrderResponse?
            if (savedStateHandle.contains("order")) {
                // The read is typed only by the declared variable, so a value of another type
                // surfaces as a ClassCastException here or at first use.
                __order = savedStateHandle["order"]
                if (__order == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            val __isTodayOrder : Boolean?
            if (savedStateHandle.contains("isTodayOrder")) {
                __isTodayOrder = savedStateHandle["isTodayOrder"]
                if (__isTodayOrder == null) {
                    throw IllegalArgumentException("Argument \"isTodayOrder\" of type boolean does not support null values")
                }
            } else {
                // As in fromBundle, an absent key gives false, while a present key holding null
                // throws.
                __isTodayOrder = false
            }
            return EditOrderComparisonFragmentArgs(__storeId, __order, __isTodayOrder)
        }
    }
}
