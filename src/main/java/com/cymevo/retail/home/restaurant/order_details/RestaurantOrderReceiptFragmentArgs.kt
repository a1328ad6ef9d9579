/*
 * Carries the receipt screen's single argument, the order, to and from a Bundle or a
 * SavedStateHandle under the key "order". toBundle writes the order the same way the details
 * screen's receipt action does, so fromBundle reads back exactly what that action sends. The
 * argument has no default, so both readers throw IllegalArgumentException when the key is absent
 * or holds null.
 */
package com.cymevo.retail.home.restaurant.order_details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponse
import java.io.Serializable

data class RestaurantOrderReceiptFragmentArgs(
  val order: RestaurantOrderResponse
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(RestaurantOrderResponse::class.java)) {
      result.putParcelable("order", this.order as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RestaurantOrderResponse::class.java)) {
      result.putSerializable("order", this.order as Serializable)
    } else {
      throw UnsupportedOperationException(RestaurantOrderResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RestaurantOrderReceiptFragmentArgs {
      // The class loader is set before any read so the stored order can be unmarshalled with this
      // app's classes.
      bundle.classLoader = RestaurantOrderReceiptFragmentArgs::class.java.classLoader
      val __order : RestaurantOrderResponse?
      if (bundle.containsKey("order")) {
        // This check only confirms that the type can be stored at all. bundle.get returns whatever
        // was stored, and the cast throws if the value is some other type.
        if (Parcelable::class.java.isAssignableFrom(RestaurantOrderResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(RestaurantOrderResponse::class.java)) {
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
      return RestaurantOrderReceiptFragmentArgs(__order)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RestaurantOrderReceiptFragmentArgs {
      // Unlike fromBundle, this path does no Parcelable or Serializable check. The handle's value
      // is cast straight to the order type.
      val __order : RestaurantOrderResponse?
      if (savedStateHandle.contains("order")) {
        __order = savedStateHandle["order"]
        if (__order == null) {
          throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
      }
      return RestaurantOrderReceiptFragmentArgs(__order)
    }
  }
}
