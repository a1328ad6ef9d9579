/*
 * Carries this screen's two navigation arguments and converts them from a Bundle or a
 * SavedStateHandle, or into a Bundle, under the keys placeName and isAtHomeVenue. The placeName
 * key must be present, though its value may be null, while isAtHomeVenue falls back to false when
 * absent.
 */
package com.cymevo.retail.home.grocery.checkout.editaddress

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeliveryAddressEditFragmentArgs(
  val placeName: String?,
  val isAtHomeVenue: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("placeName", this.placeName)
    result.putBoolean("isAtHomeVenue", this.isAtHomeVenue)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeliveryAddressEditFragmentArgs {
      // Set before any read so that values unparcelled from the bundle resolve with this class's
      // loader.
      bundle.classLoader = DeliveryAddressEditFragmentArgs::class.java.classLoader
      val __placeName : String?
      if (bundle.containsKey("placeName")) {
        __placeName = bundle.getString("placeName")
      } else {
        throw IllegalArgumentException("Required argument \"placeName\" is missing and does not have an android:defaultValue")
      }
      val __isAtHomeVenue : Boolean
      // For example, a bundle holding only placeName "Home" gives ("Home", false).
      if (bundle.containsKey("isAtHomeVenue")) {
        __isAtHomeVenue = bundle.getBoolean("isAtHomeVenue")
      } else {
        __isAtHomeVenue = false
      }
      return DeliveryAddressEditFragmentArgs(__placeName, __isAtHomeVenue)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeliveryAddressEditFragmentArgs {
      val __placeName : String?
      if (savedStateHandle.contains("placeName")) {
        __placeName = savedStateHandle["placeName"]
      } else {
        throw IllegalArgumentException("Required argument \"placeName\" is missing and does not have an android:defaultValue")
      }
      val __isAtHomeVenue : Boolean?
      if (savedStateHandle.contains("isAtHomeVenue")) {
        __isAtHomeVenue = savedStateHandle["isAtHomeVenue"]
        // Unlike fromBundle, this path rejects a stored null, because the Boolean field cannot
        // hold it.
        if (__isAtHomeVenue == null) {
          throw IllegalArgumentException("Argument \"isAtHomeVenue\" of type boolean does not support null values")
        }
      } else {
        __isAtHomeVenue = false
      }
      return DeliveryAddressEditFragmentArgs(__placeName, __isAtHomeVenue)
    }
  }
}
