/*
 * Carries the four arguments of the browse-categories dialog and converts them to and from a
 * Bundle or a SavedStateHandle. toBundle writes each value under its property name, and both
 * readers look up the same key strings, so the keys must stay identical in all three methods. Each
 * reader requires every key to be present. stores and flowType must also be non-null, while title
 * may be null.
 */
package com.cymevo.retail.views.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.request.PotentialPromoRequest
import java.io.Serializable

data class BrowseCategoriesDialogArgs(
  val stores: PotentialPromoRequest,
  val title: String?,
  val flowType: AppFlowType,
  val chainId: Int
) : NavArgs {
  /**
   * Builds the Bundle that fromBundle reads back. A null title is still written, so its key exists
   * and the reader accepts it.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test checks the declared class, not the instance, so the branch taken is the same for
    // every call. Parcelable is tried first, so a class that implements both interfaces is stored
    // as Parcelable. A class that implements neither makes every call throw.
    if (Parcelable::class.java.isAssignableFrom(PotentialPromoRequest::class.java)) {
      result.putParcelable("stores", this.stores as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PotentialPromoRequest::class.java)) {
      result.putSerializable("stores", this.stores as Serializable)
    } else {
      throw UnsupportedOperationException(PotentialPromoRequest::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("title", this.title)
    // If AppFlowType is an enum, it takes the Serializable branch, because java.lang.Enum
    // implements Serializable.
    if (Parcelable::class.java.isAssignableFrom(AppFlowType::class.java)) {
      result.putParcelable("flowType", this.flowType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AppFlowType::class.java)) {
      result.putSerializable("flowType", this.flowType as Serializable)
    } else {
      throw UnsupportedOperationException(AppFlowType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("chainId", this.chainId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BrowseCategoriesDialogArgs {
      // Setting the class loader lets the Bundle unparcel app-defined classes such as
      // PotentialPromoRequest. Without it, reading a Bundle restored from a parcel can fail with
      // ClassNotFoundException.
      bundle.classLoader = BrowseCategoriesDialogArgs::class.java.classLoader
      val __stores : PotentialPromoRequest?
      if (bundle.containsKey("stores")) {
        if (Parcelable::class.java.isAssignableFrom(PotentialPromoRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(PotentialPromoRequest::class.java)) {
          // Bundle.get returns an untyped value, so a value of another type under this key fails
          // here with ClassCastException.
          __stores = bundle.get("stores") as PotentialPromoRequest?
        } else {
          throw UnsupportedOperationException(PotentialPromoRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, because stores
        // is non-null in the constructor.
        if (__stores == null) {
          throw IllegalArgumentException("Argument \"stores\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"stores\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        // For title, only a missing key is an error; a key that maps to null yields a null title.
        __title = bundle.getString("title")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __flowType : AppFlowType?
      if (bundle.containsKey("flowType")) {
        if (Parcelable::class.java.isAssignableFrom(AppFlowType::class.java) ||
            Serializable::class.java.isAssignableFrom(AppFlowType::class.java)) {
          __flowType = bundle.get("flowType") as AppFlowType?
        } else {
          throw UnsupportedOperationException(AppFlowType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__flowType == null) {
          throw IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flowType\" is missing and does not have an android:defaultValue")
      }
      val __chainId : Int
      if (bundle.containsKey("chainId")) {
        // getInt yields 0 when the key holds a value that is not an int, so a wrongly typed
        // chainId is not rejected.
        __chainId = bundle.getInt("chainId")
      } else {
        throw IllegalArgumentException("Required argument \"chainId\" is missing and does not have an android:defaultValue")
      }
      return BrowseCategoriesDialogArgs(__stores, __title, __flowType, __chainId)
    }

    /**
     * Applies the same presence and null rules as fromBundle, but sets no class loader and makes
     * no Parcelable or Serializable check.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        BrowseCategoriesDialogArgs {
      val __stores : PotentialPromoRequest?
      if (savedStateHandle.contains("stores")) {
        __stores = savedStateHandle["stores"]
        if (__stores == null) {
          throw IllegalArgumentException("Argument \"stores\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"stores\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __flowType : AppFlowType?
      if (savedStateHandle.contains("flowType")) {
        __flowType = savedStateHandle["flowType"]
        if (__flowType == null) {
          throw IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flowType\" is missing and does not have an android:defaultValue")
      }
      // The value is read as Int? because the handle can store null under this key. A stored null
      // throws below instead of becoming 0.
      val __chainId : Int?
      if (savedStateHandle.contains("chainId")) {
        __chainId = savedStateHandle["chainId"]
        if (__chainId == null) {
          throw IllegalArgumentException("Argument \"chainId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chainId\" is missing and does not have an android:defaultValue")
      }
      return BrowseCategoriesDialogArgs(__stores, __title, __flowType, __chainId)
    }
  }
}
