/*
 * Holds the cart screen's navigation argument storeId and converts it to and from a Bundle or a
 * SavedStateHandle, using -1 when the key is absent.
 */
package com.cymevo.retail.home.grocery.cart

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class OnlineShoppingCartFragmentArgs(
  public val storeId: Int = -1
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("storeId", this.storeId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OnlineShoppingCartFragmentArgs {
      bundle.setClassLoader(OnlineShoppingCartFragmentArgs::class.java.classLoader)
      val __storeId : Int
      // Bundle.getInt alone would return 0 for a missing key, so this check keeps -1 as the
      // default.
      if (bundle.containsKey("storeId")) {
        __storeId = bundle.getInt("storeId")
      } else {
        __storeId = -1
      }
      return OnlineShoppingCartFragmentArgs(__storeId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnlineShoppingCartFragmentArgs {
      val __storeId : Int?
      if (savedStateHandle.contains("storeId")) {
        __storeId = savedStateHandle["storeId"]
        // A key that is present but holds null is rejected rather than defaulted.
        if (__storeId == null) {
          throw IllegalArgumentException("Argument \"storeId\" of type integer does not support null values")
        }
      } else {
        __storeId = -1
      }
      return OnlineShoppingCartFragmentArgs(__storeId)
    }
  }
}
