/*
 * Holds the five arguments of the in-salon home screen and converts them to and from a Bundle or a
 * SavedStateHandle. toBundle always writes verticalId, assortmentId and both deep-link strings,
 * and it writes deepLink when DeepLinkEnum is Parcelable or Serializable. Both readers require
 * every key except deepLink, which falls back to DeepLinkEnum.NONE when absent. The two string
 * keys must be present but may hold null. A missing required key, or a null under verticalId,
 * assortmentId or deepLink, ends in IllegalArgumentException.
 */
package com.cymevo.retail.home.beauty.home.insalon

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.enums.DeepLinkEnum
import java.io.Serializable

/**
 * deepLink is the only property with a default, and the readers restore the same NONE when its key
 * is absent.
 */
data class InSalonHomeFragmentArgs(
  val verticalId: Int,
  val assortmentId: Int,
  val deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
  val genderFromDeeplink: String?,
  val categoryIdFromDeeplink: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("verticalId", this.verticalId)
    result.putInt("assortmentId", this.assortmentId)
    // If DeepLinkEnum were neither Parcelable nor Serializable, no deepLink entry would be
    // written, and fromBundle would then restore NONE.
    if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
      result.putParcelable("deepLink", this.deepLink as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
      result.putSerializable("deepLink", this.deepLink as Serializable)
    }
    // A null string is still written, so the key exists and fromBundle accepts it; leaving the key
    // out would make fromBundle throw.
    result.putString("genderFromDeeplink", this.genderFromDeeplink)
    result.putString("categoryIdFromDeeplink", this.categoryIdFromDeeplink)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InSalonHomeFragmentArgs {
      // This is set before get("deepLink") so the bundle can unpack a DeepLinkEnum stored as
      // Parcelable or Serializable.
      bundle.setClassLoader(InSalonHomeFragmentArgs::class.java.classLoader)
      val __verticalId : Int
      if (bundle.containsKey("verticalId")) {
        __verticalId = bundle.getInt("verticalId")
      } else {
        throw IllegalArgumentException("Required argument \"verticalId\" is missing and does not have an android:defaultValue")
      }
      val __assortmentId : Int
      if (bundle.containsKey("assortmentId")) {
        __assortmentId = bundle.getInt("assortmentId")
      } else {
        throw IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
      }
      val __deepLink : DeepLinkEnum?
      if (bundle.containsKey("deepLink")) {
        if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java) ||
            Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          // A stored value of another type fails this cast with ClassCastException. A present key
          // holding null is rejected, unlike an absent key, which falls back to NONE.
          __deepLink = bundle.get("deepLink") as DeepLinkEnum?
          if (__deepLink == null) {
            throw IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(DeepLinkEnum::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __deepLink = DeepLinkEnum.NONE
      }
      val __genderFromDeeplink : String?
      if (bundle.containsKey("genderFromDeeplink")) {
        // The key is required, but a stored null is passed through as the property value.
        __genderFromDeeplink = bundle.getString("genderFromDeeplink")
      } else {
        throw IllegalArgumentException("Required argument \"genderFromDeeplink\" is missing and does not have an android:defaultValue")
      }
      val __categoryIdFromDeeplink : String?
      if (bundle.containsKey("categoryIdFromDeeplink")) {
        __categoryIdFromDeeplink = bundle.getString("categoryIdFromDeeplink")
      } else {
        throw IllegalArgumentException("Required argument \"categoryIdFromDeeplink\" is missing and does not have an android:defaultValue")
      }
      return InSalonHomeFragmentArgs(__verticalId, __assortmentId, __deepLink,
          __genderFromDeeplink, __categoryIdFromDeeplink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InSalonHomeFragmentArgs {
      val __verticalId : Int?
      if (savedStateHandle.contains("verticalId")) {
        // A key that is present with a null value is rejected because verticalId is a non-null
        // Int.
        __verticalId = savedStateHandle["verticalId"]
        if (__verticalId == null) {
          throw IllegalArgumentException("Argument \"verticalId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"verticalId\" is missing and does not have an android:defaultValue")
      }
      val __assortmentId : Int?
      if (savedStateHandle.contains("assortmentId")) {
        __assortmentId = savedStateHandle["assortmentId"]
        if (__assortmentId == null) {
          throw IllegalArgumentException("Argument \"assortmentId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
      }
      val __deepLink : DeepLinkEnum?
      if (savedStateHandle.contains("deepLink")) {
        // Unlike fromBundle, this makes no Parcelable or Serializable check; the stored value is
        // used as it is.
        __deepLink = savedStateHandle["deepLink"]
        if (__deepLink == null) {
          throw IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value")
        }
      } else {
        __deepLink = DeepLinkEnum.NONE
      }
      val __genderFromDeeplink : String?
      if (savedStateHandle.contains("genderFromDeeplink")) {
        // A key that is present with a null value is accepted for both deep-link strings, as in
        // fromBundle.
        __genderFromDeeplink = savedStateHandle["genderFromDeeplink"]
      } else {
        throw IllegalArgumentException("Required argument \"genderFromDeeplink\" is missing and does not have an android:defaultValue")
      }
      val __categoryIdFromDeeplink : String?
      if (savedStateHandle.contains("categoryIdFromDeeplink")) {
        __categoryIdFromDeeplink = savedStateHandle["categoryIdFromDeeplink"]
      } else {
        throw IllegalArgumentException("Required argument \"categoryIdFromDeeplink\" is missing and does not have an android:defaultValue")
      }
      return InSalonHomeFragmentArgs(__verticalId, __assortmentId, __deepLink,
          __genderFromDeeplink, __categoryIdFromDeeplink)
    }
  }
}
