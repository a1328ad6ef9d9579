/*
 * Carries the arguments for the restaurant order details screen: a required order and an
 * orderRepeatFlow flag that defaults to true. toBundle writes them under the keys "order" and
 * "orderRepeatFlow", and fromBundle and fromSavedStateHandle read those same keys back, so the key
 * strings must match on both sides. Both readers reject a missing or null order with
 * IllegalArgumentException and use true when the flag is absent.
 */
package com.cymevo.retail.home.restaurant.order_details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponse
import java.io.Serializable

data class RestaurantOrderDetailsFragmentArgs(
    val order: RestaurantOrderResponse,
    val orderRepeatFlow : Boolean = true
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // Parcelable. A type that implements neither makes this throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(RestaurantOrderResponse::class.java)) {
            result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RestaurantOrderResponse::class.java)) {
            result.putSerializable("order", this.order as Serializable)
        } else {
            throw UnsupportedOperationException(RestaurantOrderResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("orderRepeatFlow", this.orderRepeatFlow)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RestaurantOrderDetailsFragmentArgs {
            // Sets the class loader before reading, so the stored order, an app class, can be
            // rebuilt from the bundle.
            bundle.classLoader = RestaurantOrderDetailsFragmentArgs::class.java.classLoader
            val __order : RestaurantOrderResponse?
            if (bundle.containsKey("order")) {
                if (Parcelable::class.java.isAssignableFrom(RestaurantOrderResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(RestaurantOrderResponse::class.java)) {
                    // A key that is present but holds null passes this cast and is then rejected
                    // by the null check below.
                    __order = bundle.get("order") as RestaurantOrderResponse?
                } else {
                    throw UnsupportedOperationException(RestaurantOrderResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__order == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            val __orderRepeatFlow : Boolean
            // An absent flag falls back to true, matching the constructor default. A present key
            // holding null makes getBoolean return false.
            if (bundle.containsKey("orderRepeatFlow")) {
                __orderRepeatFlow = bundle.getBoolean("orderRepeatFlow")
            } else {
                __orderRepeatFlow = true
            }
            return RestaurantOrderDetailsFragmentArgs(__order, __orderRepeatFlow)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RestaurantOrderDetailsFragmentArgs {
            val __order : RestaurantOrderResponse?
            if (savedStateHandle.contains("order")) {
                __order = savedStateHandle["order"]
                if (__order == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            val __orderRepeatFlow : Boolean?
            if (savedStateHandle.contains("orderRepeatFlow")) {
                __orderRepeatFlow = savedStateHandle["orderRepeatFlow"]
                // Unlike fromBundle, a stored null flag is treated here as an error rather than
                // read as false.
                if (__orderRepeatFlow == null) {
                    throw IllegalArgumentException("Argument \"orderRepeatFlow\" of type boolean does not support null values")
                }
            } else {
                __orderRepeatFlow = true
            }
            return RestaurantOrderDetailsFragmentArgs(__order, __orderRepeatFlow)
        }
    }
}
