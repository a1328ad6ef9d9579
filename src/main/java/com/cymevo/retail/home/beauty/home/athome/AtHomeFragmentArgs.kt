/*
 * Holds the seven navigation arguments for the at-home screen and converts them to and from a
 * Bundle or a SavedStateHandle, using the same string keys on every path. toBundle writes each
 * field, and fromBundle and fromSavedStateHandle read them back, throwing IllegalArgumentException
 * when a required key is absent or a non-null argument holds null. deepLink is the only argument
 * with a default: when its key is missing, both readers fall back to DeepLinkEnum.NONE. The two
 * nullable strings must still be present as keys, though their values may be null.
 */
package com.cymevo.retail.home.beauty.home.athome

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.enums.DeepLinkEnum
import java.io.Serializable

/**
 * genderFromDeeplink and categoryIdFromDeeplink have no default values, so every caller must pass
 * them, even as null; only deepLink may be left out.
 */
data class AtHomeFragmentArgs(
  val verticalId: Int,
  val channelId: Int,
  val channelName: String,
  val assortmentId: Int,
  val deepLink: DeepLinkEnum = DeepLinkEnum.NONE,  val genderFromDeeplink: String?,
  val categoryIdFromDeeplink: String?
) : NavArgs {
  /**
   * Writes every field under the key its readers expect, so a Bundle built here passes every
   * presence check in fromBundle.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("verticalId", this.verticalId)
    result.putInt("channelId", this.channelId)
    result.putString("channelName", this.channelName)
    result.putInt("assortmentId", this.assortmentId)
    // Parcelable is tested first, so an enum that also implements Parcelable goes through
    // putParcelable; any other Kotlin enum extends java.lang.Enum, which is Serializable, so it
    // takes the second branch.
    if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
      result.putParcelable("deepLink", this.deepLink as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
      result.putSerializable("deepLink", this.deepLink as Serializable)
    }
    // putString stores a null value as a present key, which fromBundle accepts for these two
    // nullable arguments.
    result.putString("genderFromDeeplink", this.genderFromDeeplink)
    result.putString("categoryIdFromDeeplink", this.categoryIdFromDeeplink)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AtHomeFragmentArgs {
      // Sets the class loader before any read, so a Parcelable or Serializable deepLink value can
      // be resolved to the app's own class when it is unparcelled.
      bundle.classLoader = AtHomeFragmentArgs::class.java.classLoader
      val __verticalId : Int
      if (bundle.containsKey("verticalId")) {
        // containsKey only proves the key exists; getInt returns 0 if the stored value is not an
        // Int.
        __verticalId = bundle.getInt("verticalId")
      } else {
        throw IllegalArgumentException("Required argument \"verticalId\" is missing and does not have an android:defaultValue")
      }
      val __channelId : Int
      if (bundle.containsKey("channelId")) {
        __channelId = bundle.getInt("channelId")
      } else {
        throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
      }
      val __channelName : String?
      if (bundle.containsKey("channelName")) {
        __channelName = bundle.getString("channelName")
        // getString can return null even when the key exists, so channelName is checked a second
        // time after the presence check.
        if (__channelName == null) {
          throw IllegalArgumentException("Argument \"channelName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"channelName\" is missing and does not have an android:defaultValue")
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
          // bundle.get returns whatever was stored, Parcelable or Serializable, and the cast turns
          // it back into the enum.
          __deepLink = bundle.get("deepLink") as DeepLinkEnum?
        } else {
          throw UnsupportedOperationException(DeepLinkEnum::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__deepLink == null) {
          throw IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing deepLink key is not an error; it becomes NONE, matching the constructor
        // default.
        __deepLink = DeepLinkEnum.NONE
      }
      val __genderFromDeeplink : String?
      if (bundle.containsKey("genderFromDeeplink")) {
        // A null value is kept here, unlike channelName, because this argument is declared
        // nullable.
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
      return AtHomeFragmentArgs(__verticalId, __channelId, __channelName, __assortmentId, __deepLink, __genderFromDeeplink, __categoryIdFromDeeplink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AtHomeFragmentArgs {
      val __verticalId : Int?
      if (savedStateHandle.contains("verticalId")) {
        __verticalId = savedStateHandle["verticalId"]
        if (__verticalId == null) {
          throw IllegalArgumentException("Argument \"verticalId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"verticalId\" is missing and does not have an android:defaultValue")
      }
      val __channelId : Int?
      if (savedStateHandle.contains("channelId")) {
        __channelId = savedStateHandle["channelId"]
        if (__channelId == null) {
          throw IllegalArgumentException("Argument \"channelId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
      }
      val __channelName : String?
      if (savedStateHandle.contains("channelName")) {
        __channelName = savedStateHandle["channelName"]
        if (__channelName == null) {
          throw IllegalArgumentException("Argument \"channelName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"channelName\" is missing and does not have an android:defaultValue")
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
        // The stored object is cast straight to DeepLinkEnum, with no Parcelable or Serializable
        // check as in fromBundle.
        __deepLink = savedStateHandle["deepLink"]
        if (__deepLink == null) {
          throw IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value")
        }
      } else {
        // Same fallback as fromBundle: an absent deepLink becomes NONE.
        __deepLink = DeepLinkEnum.NONE
      }
      val __genderFromDeeplink : String?
      if (savedStateHandle.contains("genderFromDeeplink")) {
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
      return AtHomeFragmentArgs(__verticalId, __channelId, __channelName, __assortmentId, __deepLink, __genderFromDeeplink, __categoryIdFromDeeplink)
    }
  }
}
