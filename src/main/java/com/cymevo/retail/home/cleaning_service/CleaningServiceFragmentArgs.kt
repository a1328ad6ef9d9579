/*
 * Carries the four arguments of the cleaning service screen and converts them to and from a Bundle
 * or a SavedStateHandle. toBundle writes each value under a fixed key, and fromBundle and
 * fromSavedStateHandle read the same keys back, so the key strings must match across all three
 * methods. Both readers throw IllegalArgumentException when any key is absent. selectedSaloon is
 * the only argument allowed to be null. Object arguments are stored as Parcelable when their class
 * implements it, otherwise as Serializable, and any other class causes
 * UnsupportedOperationException.
 */
package com.cymevo.retail.home.cleaning_service

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.ServicesWithHeader
import java.io.Serializable

/**
 * Being a data class, two instances with equal field values compare equal and can be copied with
 * changed fields.
 */
data class CleaningServiceFragmentArgs(
  val selectedSaloon: BeautyAvailableLocations?,
  val serviceParentData: ServicesWithHeader,
  val assortmentId: Int,
  val staffCount: Int
) : NavArgs {
  /**
   * Builds a new Bundle on every call. A null selectedSaloon is still written under its key, so
   * fromBundle later finds the key and returns null instead of throwing.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a class implementing both is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
      result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
      result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
    } else {
      throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ServicesWithHeader::class.java)) {
      result.putParcelable("serviceParentData", this.serviceParentData)
    } else if (Serializable::class.java.isAssignableFrom(ServicesWithHeader::class.java)) {
      result.putSerializable("serviceParentData", this.serviceParentData as Serializable)
    } else {
      throw UnsupportedOperationException(ServicesWithHeader::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The ints are stored without any range check, so 0 or negative values pass through unchanged.
    result.putInt("assortmentId", this.assortmentId)
    result.putInt("staffCount", this.staffCount)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CleaningServiceFragmentArgs {
      // The class loader must be set before any get call so that the app's own Parcelable classes
      // can be resolved when the Bundle is unparcelled.
      bundle.classLoader = CleaningServiceFragmentArgs::class.java.classLoader
      val __selectedSaloon : BeautyAvailableLocations?
      if (bundle.containsKey("selectedSaloon")) {
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java) ||
            Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          // Bundle.get returns an untyped value; the cast accepts null, but a stored value of
          // another type fails with ClassCastException.
          __selectedSaloon = bundle.get("selectedSaloon") as BeautyAvailableLocations?
        } else {
          throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
      }
      val __serviceParentData : ServicesWithHeader?
      if (bundle.containsKey("serviceParentData")) {
        if (Parcelable::class.java.isAssignableFrom(ServicesWithHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(ServicesWithHeader::class.java)) {
          __serviceParentData = bundle.get("serviceParentData") as ServicesWithHeader?
        } else {
          throw UnsupportedOperationException(ServicesWithHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike selectedSaloon, a key that is present but holds null is rejected here.
        if (__serviceParentData == null) {
          throw IllegalArgumentException("Argument \"serviceParentData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"serviceParentData\" is missing and does not have an android:defaultValue")
      }
      val __assortmentId : Int
      if (bundle.containsKey("assortmentId")) {
        // getInt returns 0 when the key holds null or a non-Int value, so, for example, a null
        // assortmentId becomes 0 here, whereas fromSavedStateHandle throws for the same input.
        __assortmentId = bundle.getInt("assortmentId")
      } else {
        throw IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
      }
      val __staffCount : Int
      if (bundle.containsKey("staffCount")) {
        __staffCount = bundle.getInt("staffCount")
      } else {
        throw IllegalArgumentException("Required argument \"staffCount\" is missing and does not have an android:defaultValue")
      }
      return CleaningServiceFragmentArgs(__selectedSaloon, __serviceParentData, __assortmentId, __staffCount)
    }

    /**
     * Reads the same four keys from a SavedStateHandle through typed get calls, without the
     * Parcelable or Serializable class checks that fromBundle does.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CleaningServiceFragmentArgs {
      val __selectedSaloon : BeautyAvailableLocations?
      if (savedStateHandle.contains("selectedSaloon")) {
        __selectedSaloon = savedStateHandle["selectedSaloon"]
      } else {
        throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
      }
      val __serviceParentData : ServicesWithHeader?
      if (savedStateHandle.contains("serviceParentData")) {
        __serviceParentData = savedStateHandle["serviceParentData"]
        if (__serviceParentData == null) {
          throw IllegalArgumentException("Argument \"serviceParentData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"serviceParentData\" is missing and does not have an android:defaultValue")
      }
      val __assortmentId : Int?
      if (savedStateHandle.contains("assortmentId")) {
        // The value is read as a nullable Int so that a stored null can be detected and rejected
        // before it reaches the non-null constructor parameter.
        __assortmentId = savedStateHandle["assortmentId"]
        if (__assortmentId == null) {
          throw IllegalArgumentException("Argument \"assortmentId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
      }
      val __staffCount : Int?
      if (savedStateHandle.contains("staffCount")) {
        __staffCount = savedStateHandle["staffCount"]
        if (__staffCount == null) {
          throw IllegalArgumentException("Argument \"staffCount\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"staffCount\" is missing and does not have an android:defaultValue")
      }
      // At this point every non-null argument has been checked, so the smart-cast values fit the
      // constructor's non-null parameters.
      return CleaningServiceFragmentArgs(__selectedSaloon, __serviceParentData, __assortmentId, __staffCount)
    }
  }
}
