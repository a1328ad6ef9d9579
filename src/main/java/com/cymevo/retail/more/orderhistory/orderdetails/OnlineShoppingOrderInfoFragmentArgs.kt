/*
 * Carries the order detail screen's navigation arguments: a required order plus a vertical id, an
 * order-history-flow flag and an edit flag, each with a default. toBundle writes them under fixed
 * string keys, and fromBundle and fromSavedStateHandle read the same keys back, so a key renamed
 * in one place must be renamed in all three. Both readers fall back to the constructor's defaults
 * when an optional key is absent, and throw IllegalArgumentException when the order is missing or
 * null.
 */
package com.cymevo.retail.more.orderhistory.orderdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import java.io.Serializable

data class OnlineShoppingOrderInfoFragmentArgs(
  val order: OnlineShoppingOrderResponse,
  val verticalId: Int = -1,
  val orderHistoryFlow: Boolean = true,
  val isEditOrder: Boolean = false,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The order's storage form is chosen at runtime by reflection. Parcelable is checked first, so
    // a type implementing both is written as Parcelable, and one implementing neither throws.
    if (Parcelable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
      result.putParcelable("order", this.order as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
      result.putSerializable("order", this.order as Serializable)
    } else {
      throw UnsupportedOperationException(OnlineShoppingOrderResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }

    result.putInt("verticalId", this.verticalId)
    result.putBoolean("orderHistoryFlow", this.orderHistoryFlow)
    result.putBoolean("isEditOrder", this.isEditOrder)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OnlineShoppingOrderInfoFragmentArgs {
      // Setting the class loader before reading lets unparcelling the order resolve the app's own
      // classes.
      bundle.classLoader = OnlineShoppingOrderInfoFragmentArgs::class.java.classLoader
      val __order : OnlineShoppingOrderResponse?
      if (bundle.containsKey("order")) {
        if (Parcelable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
          // A present key holding null falls through to the null check below, while a value of
          // another type throws ClassCastException from this cast.
          __order = bundle.get("order") as OnlineShoppingOrderResponse?
        } else {
          throw UnsupportedOperationException(OnlineShoppingOrderResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (__order == null) {
          throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
      }

      val __verticalId : Int
      if (bundle.containsKey("verticalId")) {
        __verticalId = bundle.getInt("verticalId")
      } else {
        // Absent optional keys take the same defaults as the constructor; e.g. a Bundle holding
        // only "order" yields verticalId -1, orderHistoryFlow true and isEditOrder false.
        __verticalId = -1
      }

      val __orderHistoryFlow : Boolean
      if (bundle.containsKey("orderHistoryFlow")) {
        __orderHistoryFlow = bundle.getBoolean("orderHistoryFlow")
      } else {
        __orderHistoryFlow = true
      }

      val __isEditOrder : Boolean
      if (bundle.containsKey("isEditOrder")) {
        __isEditOrder = bundle.getBoolean("isEditOrder")
      } else {
        __isEditOrder = false
      }

      return OnlineShoppingOrderInfoFragmentArgs(__order, __verticalId, __orderHistoryFlow,
          __isEditOrder)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnlineShoppingOrderInfoFragmentArgs {
      val __order : OnlineShoppingOrderResponse?
      if (savedStateHandle.contains("order")) {
        // Unlike fromBundle, no class loader is set and no Parcelable or Serializable check is
        // made; the handle's stored value is read as is.
        __order = savedStateHandle.get<OnlineShoppingOrderResponse>("order")

        if (__order == null) {
          throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
      }

      val __verticalId : Int?
      if (savedStateHandle.contains("verticalId")) {
        __verticalId = savedStateHandle.get<Int>("verticalId")
        // A key present with a null value is rejected here, whereas fromBundle's getInt would
        // yield 0; an absent key still falls back to -1.
        if (__verticalId == null) {
          throw IllegalArgumentException("Argument \"verticalId\" of type integer does not support null values")
        }
      } else {
        __verticalId = -1
      }

      val __orderHistoryFlow : Boolean?
      if (savedStateHandle.contains("orderHistoryFlow")) {
        __orderHistoryFlow = savedStateHandle.get<Boolean>("orderHistoryFlow")
        if (__orderHistoryFlow == null) {
          throw IllegalArgumentException("Argument \"orderHistoryFlow\" of type boolean does not support null values")
        }
      } else {
        __orderHistoryFlow = true
      }

      val __isEditOrder : Boolean?
      if (savedStateHandle.contains("isEditOrder")) {
        __isEditOrder = savedStateHandle.get<Boolean>("isEditOrder")
        if (__isEditOrder == null) {
          throw IllegalArgumentException("Argument \"isEditOrder\" of type boolean does not support null values")
        }
      } else {
        __isEditOrder = false
      }

      return OnlineShoppingOrderInfoFragmentArgs(__order, __verticalId, __orderHistoryFlow,
          __isEditOrder)
    }
  }
}
