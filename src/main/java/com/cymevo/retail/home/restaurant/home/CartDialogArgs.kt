/*
 * Holds the availableRestaurantIds int array for CartDialog and moves it into and out of a Bundle
 * or a SavedStateHandle under the key "availableRestaurantIds". Both readers throw
 * IllegalArgumentException when the key is absent or maps to null, so every instance they build
 * holds an array.
 */
package com.cymevo.retail.home.restaurant.home

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Because this is a data class over an IntArray, equals and hashCode compare the array by
 * reference, not by content.
 */
public data class CartDialogArgs(
  public val availableRestaurantIds: IntArray
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putIntArray("availableRestaurantIds", this.availableRestaurantIds)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CartDialogArgs {
      // The class loader is set before reading so the bundle unmarshals with this class's loader.
      bundle.classLoader = CartDialogArgs::class.java.classLoader
      val __availableRestaurantIds : IntArray?
      if (bundle.containsKey("availableRestaurantIds")) {
        __availableRestaurantIds = bundle.getIntArray("availableRestaurantIds")
        // A key that is present with a null value is rejected just like a missing key.
        if (__availableRestaurantIds == null) {
          throw IllegalArgumentException("Argument \"availableRestaurantIds\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"availableRestaurantIds\" is missing and does not have an android:defaultValue")
      }
      return CartDialogArgs(__availableRestaurantIds)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CartDialogArgs {
      val __availableRestaurantIds : IntArray?
      if (savedStateHandle.contains("availableRestaurantIds")) {
        __availableRestaurantIds = savedStateHandle["availableRestaurantIds"]
        if (__availableRestaurantIds == null) {
          throw IllegalArgumentException("Argument \"availableRestaurantIds\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"availableRestaurantIds\" is missing and does not have an android:defaultValue")
      }
      return CartDialogArgs(__availableRestaurantIds)
    }
  }
}
