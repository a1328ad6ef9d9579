/*
 * Carries the screen's single navigation argument, deepLink, which defaults to DeepLinkEnum.NONE.
 * toBundle stores it under the key "deepLink". fromBundle and fromSavedStateHandle read that key
 * back, use NONE when it is absent and reject an explicit null.
 */
package com.cymevo.retail.swanwallet

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.cymevo.retail.model.enums.DeepLinkEnum

import java.io.Serializable

data class SwanCreditsFragmentArgs(
    val deepLink: DeepLinkEnum = DeepLinkEnum.NONE
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both is stored with putParcelable; a
    // type implementing neither leaves the bundle empty, which fromBundle then reads back as NONE.
    if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
      result.putParcelable("deepLink", this.deepLink as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
      result.putSerializable("deepLink", this.deepLink as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SwanCreditsFragmentArgs {
      // Setting the class loader before reading lets a Parcelable value be rebuilt with this app's
      // classes.
      bundle.classLoader = SwanCreditsFragmentArgs::class.java.classLoader
      val deepLink : DeepLinkEnum?
      if (bundle.containsKey("deepLink")) {
        if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java) ||
            Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          // bundle.get returns the value untyped; the cast lets null through to the check below,
          // while a value of another type makes the cast throw ClassCastException.
          deepLink = bundle.get("deepLink") as DeepLinkEnum?
          if (deepLink == null) {
            throw IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(DeepLinkEnum::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is not an error: for example, an empty bundle yields deepLink = NONE.
        deepLink = DeepLinkEnum.NONE
      }
      return SwanCreditsFragmentArgs(deepLink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SwanCreditsFragmentArgs {
      val deepLink : DeepLinkEnum?
      if (savedStateHandle.contains("deepLink")) {
        // This path reads the value with a typed get and skips the type check done in fromBundle.
        deepLink = savedStateHandle.get<DeepLinkEnum?>("deepLink")
        if (deepLink == null) {
          throw IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value")
        }
      } else {
        deepLink = DeepLinkEnum.NONE
      }
      return SwanCreditsFragmentArgs(deepLink)
    }
  }
}
