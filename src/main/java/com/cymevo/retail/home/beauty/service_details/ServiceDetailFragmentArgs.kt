/*
 * Holds the arguments for the service detail screen and converts them to and from a Bundle or a
 * SavedStateHandle under fixed string keys. toBundle writes every field. fromBundle and
 * fromSavedStateHandle read the fields back, setting isBundle and swanExclusiveFromSaloon to false
 * when they are absent and throwing IllegalArgumentException when selectedSaloon, pricingType,
 * saloonName or locationId is missing. The key strings must match across all three methods; if
 * they differ, a round trip drops or rejects values.
 */
package com.cymevo.retail.home.beauty.service_details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.beauty.model.ServicesWithHeader
import java.io.Serializable

data class ServiceDetailFragmentArgs(
  val selectedSaloon: ServicesWithHeader,
  val isBundle: Boolean = false,
  val swanExclusiveFromSaloon: Boolean = false,
  val pricingType: String?,
  val saloonName: String?,
  val locationId: Long
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The branch depends on the declared class ServicesWithHeader, not on the runtime value, so
    // every call takes the same branch. If that type is neither Parcelable nor Serializable, every
    // call throws.
    if (Parcelable::class.java.isAssignableFrom(ServicesWithHeader::class.java)) {
      result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ServicesWithHeader::class.java)) {
      result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable)
    } else {
      throw UnsupportedOperationException(ServicesWithHeader::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("isBundle", this.isBundle)
    result.putBoolean("swanExclusiveFromSaloon", this.swanExclusiveFromSaloon)
    // A null pricingType or saloonName is stored as a present key with a null value, and
    // fromBundle accepts that. For example, pricingType = null reads back as null and does not
    // fail the missing-key check.
    result.putString("pricingType", this.pricingType)
    result.putString("saloonName", this.saloonName)
    result.putLong("locationId", this.locationId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ServiceDetailFragmentArgs {
      // The bundle unmarshals its contents with this class loader, which lets the get call below
      // resolve the app's own type for selectedSaloon.
      bundle.classLoader = ServiceDetailFragmentArgs::class.java.classLoader
      val __selectedSaloon : ServicesWithHeader?
      if (bundle.containsKey("selectedSaloon")) {
        if (Parcelable::class.java.isAssignableFrom(ServicesWithHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(ServicesWithHeader::class.java)) {
          // The cast to a nullable type accepts null, but it throws ClassCastException if the key
          // holds a value of some other type.
          __selectedSaloon = bundle.get("selectedSaloon") as ServicesWithHeader?
        } else {
          throw UnsupportedOperationException(ServicesWithHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, separately from the missing-key
        // case below.
        if (__selectedSaloon == null) {
          throw IllegalArgumentException("Argument \"selectedSaloon\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
      }
      val __isBundle : Boolean
      // An absent flag falls back to false, the same as the constructor default, so a Bundle
      // without isBundle or swanExclusiveFromSaloon still parses.
      if (bundle.containsKey("isBundle")) {
        __isBundle = bundle.getBoolean("isBundle")
      } else {
        __isBundle = false
      }
      val __swanExclusiveFromSaloon : Boolean
      if (bundle.containsKey("swanExclusiveFromSaloon")) {
        __swanExclusiveFromSaloon = bundle.getBoolean("swanExclusiveFromSaloon")
      } else {
        __swanExclusiveFromSaloon = false
      }
      val __pricingType : String?
      if (bundle.containsKey("pricingType")) {
        __pricingType = bundle.getString("pricingType")
      } else {
        throw IllegalArgumentException("Required argument \"pricingType\" is missing and does not have an android:defaultValue")
      }
      val __saloonName : String?
      if (bundle.containsKey("saloonName")) {
        __saloonName = bundle.getString("saloonName")
      } else {
        throw IllegalArgumentException("Required argument \"saloonName\" is missing and does not have an android:defaultValue")
      }
      val __locationId : Long
      if (bundle.containsKey("locationId")) {
        // getLong returns 0 when the key holds a value that is not a long, so only a missing key
        // is rejected here. For example, a stored Int 5 reads back as 0.
        __locationId = bundle.getLong("locationId")
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return ServiceDetailFragmentArgs(__selectedSaloon, __isBundle, __swanExclusiveFromSaloon,
          __pricingType, __saloonName, __locationId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ServiceDetailFragmentArgs {
      // Unlike fromBundle, this method makes no Parcelable or Serializable check and sets no class
      // loader; it takes values as the handle stores them.
      val __selectedSaloon : ServicesWithHeader?
      if (savedStateHandle.contains("selectedSaloon")) {
        __selectedSaloon = savedStateHandle["selectedSaloon"]
        if (__selectedSaloon == null) {
          throw IllegalArgumentException("Argument \"selectedSaloon\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
      }
      // The flags are read as nullable because the handle can hold null under a present key. Such
      // a null is rejected, while a missing key becomes false.
      val __isBundle : Boolean?
      if (savedStateHandle.contains("isBundle")) {
        __isBundle = savedStateHandle["isBundle"]
        if (__isBundle == null) {
          throw IllegalArgumentException("Argument \"isBundle\" of type boolean does not support null values")
        }
      } else {
        __isBundle = false
      }
      val __swanExclusiveFromSaloon : Boolean?
      if (savedStateHandle.contains("swanExclusiveFromSaloon")) {
        __swanExclusiveFromSaloon = savedStateHandle["swanExclusiveFromSaloon"]
        if (__swanExclusiveFromSaloon == null) {
          throw IllegalArgumentException("Argument \"swanExclusiveFromSaloon\" of type boolean does not support null values")
        }
      } else {
        __swanExclusiveFromSaloon = false
      }
      val __pricingType : String?
      if (savedStateHandle.contains("pricingType")) {
        // pricingType and saloonName only require the key to exist; a stored null passes through
        // as null.
        __pricingType = savedStateHandle["pricingType"]
      } else {
        throw IllegalArgumentException("Required argument \"pricingType\" is missing and does not have an android:defaultValue")
      }
      val __saloonName : String?
      if (savedStateHandle.contains("saloonName")) {
        __saloonName = savedStateHandle["saloonName"]
      } else {
        throw IllegalArgumentException("Required argument \"saloonName\" is missing and does not have an android:defaultValue")
      }
      val __locationId : Long?
      if (savedStateHandle.contains("locationId")) {
        // A present null is rejected because locationId is a non-null Long. Unlike the flags, a
        // missing key fails instead of getting a default.
        __locationId = savedStateHandle["locationId"]
        if (__locationId == null) {
          throw IllegalArgumentException("Argument \"locationId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return ServiceDetailFragmentArgs(__selectedSaloon, __isBundle, __swanExclusiveFromSaloon,
          __pricingType, __saloonName, __locationId)
    }
  }
}
