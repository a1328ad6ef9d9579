/*
 * Carries the navigation arguments for the assortment details screen: an assortment id, a required
 * vertical id and a deep-link value. toBundle writes them under the keys "assortmentId",
 * "verticalId" and "deepLink", and both companion factories read those same keys back, so the
 * three key strings must stay in step. A missing assortmentId or deepLink falls back to -1 and
 * DeepLinkEnum.NONE, matching the constructor defaults. A missing verticalId throws
 * IllegalArgumentException.
 */
package com.cymevo.retail.home.assortmentdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.enums.DeepLinkEnum
import java.io.Serializable

data class OnlineShoppingAssortmentDetailsFragmentArgs(
  val assortmentId: Int = -1,
  val verticalId: Int,
  val deepLink: DeepLinkEnum = DeepLinkEnum.NONE
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("assortmentId", this.assortmentId)
    result.putInt("verticalId", this.verticalId)
    // Parcelable is tried before Serializable. If DeepLinkEnum is a Kotlin enum, it is
    // Serializable through java.lang.Enum, so the second branch runs. If neither check holds,
    // deepLink is left out of the bundle, and fromBundle then yields NONE.
    if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
      result.putParcelable("deepLink", this.deepLink as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
      result.putSerializable("deepLink", this.deepLink as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OnlineShoppingAssortmentDetailsFragmentArgs {
      // Sets the class loader so that Parcelable or Serializable values in the bundle resolve to
      // this app's classes when they are read.
      bundle.setClassLoader(OnlineShoppingAssortmentDetailsFragmentArgs::class.java.classLoader)
      val _assortmentId : Int
      if (bundle.containsKey("assortmentId")) {
        _assortmentId = bundle.getInt("assortmentId")
      } else {
        _assortmentId = -1
      }
      val _verticalId : Int
      if (bundle.containsKey("verticalId")) {
        _verticalId = bundle.getInt("verticalId")
      } else {
        throw IllegalArgumentException("Required argument \"verticalId\" is missing and does not have an android:defaultValue")
      }
      val _deepLink : DeepLinkEnum?
      if (bundle.containsKey("deepLink")) {
        if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java) ||
            Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          // bundle.get returns an untyped value. Casting to the nullable type lets a stored null
          // reach the explicit check below instead of failing the cast.
          _deepLink = bundle.get("deepLink") as DeepLinkEnum?
        } else {
          throw UnsupportedOperationException(DeepLinkEnum::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (_deepLink == null) {
          throw IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value.")
        }
      } else {
        _deepLink = DeepLinkEnum.NONE
      }
      return OnlineShoppingAssortmentDetailsFragmentArgs(_assortmentId, _verticalId, _deepLink)
    }

    /**
     * Values are read by type inference from the handle. A key that is present but holds null
     * throws, even for assortmentId, which defaults only when its key is absent. Example: a handle
     * holding only verticalId=3 gives assortmentId -1, verticalId 3 and deepLink NONE.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OnlineShoppingAssortmentDetailsFragmentArgs {
      val _assortmentId : Int?
      if (savedStateHandle.contains("assortmentId")) {
        _assortmentId = savedStateHandle["assortmentId"]
        if (_assortmentId == null) {
          throw IllegalArgumentException("Argument \"assortmentId\" of type integer does not support null values")
        }
      } else {
        _assortmentId = -1
      }
      val _verticalId : Int?
      if (savedStateHandle.contains("verticalId")) {
        _verticalId = savedStateHandle["verticalId"]
        if (_verticalId == null) {
          throw IllegalArgumentException("Argument \"verticalId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"verticalId\" is missing and does not have an android:defaultValue")
      }
      val _deepLink : DeepLinkEnum?
      if (savedStateHandle.contains("deepLink")) {
        _deepLink = savedStateHandle["deepLink"]
        if (_deepLink == null) {
          throw IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value")
        }
      } else {
        _deepLink = DeepLinkEnum.NONE
      }
      return OnlineShoppingAssortmentDetailsFragmentArgs(_assortmentId, _verticalId, _deepLink)
    }
  }
}
