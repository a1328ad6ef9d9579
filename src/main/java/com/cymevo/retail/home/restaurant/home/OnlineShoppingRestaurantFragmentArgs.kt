/*
 * Holds a screen's two navigation arguments, verticalId and deepLink, and converts them to and
 * from a Bundle or a SavedStateHandle. toBundle writes both values under fixed keys, and
 * fromBundle and fromSavedStateHandle read the same keys back. When a key is absent, the readers
 * fall back to -1 and DeepLinkEnum.NONE, which match the constructor defaults. A key that is
 * present but holds null is rejected with IllegalArgumentException, so a missing value and an
 * explicit null are handled differently.
 */
package com.cymevo.retail.home.restaurant.home

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.enums.DeepLinkEnum
import java.io.Serializable

data class OnlineShoppingRestaurantFragmentArgs(
  val verticalId: Int = -1,
  val deepLink: DeepLinkEnum = DeepLinkEnum.NONE
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("verticalId", this.verticalId)
    // If DeepLinkEnum were neither Parcelable nor Serializable, deepLink would be left out here,
    // and fromBundle would then yield NONE.
    if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
      result.putParcelable("deepLink", this.deepLink as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
      result.putSerializable("deepLink", this.deepLink as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OnlineShoppingRestaurantFragmentArgs {
      // The class loader is set before any read, so Parcelable or Serializable values of the app's
      // own classes can be unmarshalled.
      bundle.classLoader = OnlineShoppingRestaurantFragmentArgs::class.java.classLoader
      val __verticalId : Int
      // getInt returns 0 for a missing key, so without this check a missing verticalId would read
      // as 0 instead of -1.
      if (bundle.containsKey("verticalId")) {
        __verticalId = bundle.getInt("verticalId")
      } else {
        __verticalId = -1
      }
      val __deepLink : DeepLinkEnum?
      if (bundle.containsKey("deepLink")) {
        if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java) ||
            Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          // get returns an untyped value that is cast to DeepLinkEnum, and a stored null reaches
          // the check below.
          __deepLink = bundle.get("deepLink") as DeepLinkEnum?
          if (__deepLink == null) {
            throw IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value.")
          }
        } else {
          // This error is raised only when the key is present and the type supports neither
          // interface.
          throw UnsupportedOperationException(DeepLinkEnum::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __deepLink = DeepLinkEnum.NONE
      }
      return OnlineShoppingRestaurantFragmentArgs(__verticalId, __deepLink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OnlineShoppingRestaurantFragmentArgs {
      val __verticalId : Int?
      if (savedStateHandle.contains("verticalId")) {
        // The generic getter is typed by the declared Int? variable, so a stored null can come
        // through and is checked next.
        __verticalId = savedStateHandle["verticalId"]
        // Unlike the Bundle path, this one can hold a null for verticalId, so the null check is
        // needed here.
        if (__verticalId == null) {
          throw IllegalArgumentException("Argument \"verticalId\" of type integer does not support null values")
        }
      } else {
        __verticalId = -1
      }
      val __deepLink : DeepLinkEnum?
      if (savedStateHandle.contains("deepLink")) {
        // A present key whose value is null is rejected here, while an absent key falls back to
        // NONE below.
        __deepLink = savedStateHandle["deepLink"]
        if (__deepLink == null) {
          throw IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value")
        }
      } else {
        __deepLink = DeepLinkEnum.NONE
      }
      return OnlineShoppingRestaurantFragmentArgs(__verticalId, __deepLink)
    }
  }
}
