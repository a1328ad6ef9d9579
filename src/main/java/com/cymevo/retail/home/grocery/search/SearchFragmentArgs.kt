/*
 * Carries the four search-screen arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys storeIds, flowType, productName and from. toBundle writes every
 * field, and both readers fill in the constructor defaults for absent keys, so a round trip keeps
 * the values. A missing key falls back to its default, but a key that is present and holds null is
 * rejected for flowType and from.
 */
package com.cymevo.retail.home.grocery.search

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.enums.SearchFlowType
import java.io.Serializable

/**
 * storeIds and productName may be null; flowType and from are non-null, with defaults
 * ONLINE_GLOBAL and the empty string.
 */
data class SearchFragmentArgs(
  val storeIds: IntArray? = null,
  val flowType: SearchFlowType = SearchFlowType.ONLINE_GLOBAL,
  val productName: String? = null,
  val from: String = ""
) : NavArgs {
  /**
   * The casts below are guarded by runtime type checks, so the warning that such casts can never
   * succeed is suppressed.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putIntArray("storeIds", this.storeIds)
    // flowType is stored through whichever of Parcelable or Serializable SearchFlowType
    // implements, checked at runtime, so the matching typed put is used.
    if (Parcelable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
      result.putParcelable("flowType", this.flowType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
      result.putSerializable("flowType", this.flowType as Serializable)
    }
    result.putString("productName", this.productName)
    result.putString("from", this.from)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      // Setting the class loader first lets the Bundle unmarshal flowType with this app's classes
      // when it is read.
      bundle.classLoader = SearchFragmentArgs::class.java.classLoader
      val __storeIds : IntArray?
      if (bundle.containsKey("storeIds")) {
        __storeIds = bundle.getIntArray("storeIds")
      } else {
        __storeIds = null
      }
      val __flowType : SearchFlowType?
      if (bundle.containsKey("flowType")) {
        if (Parcelable::class.java.isAssignableFrom(SearchFlowType::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
          // Reads through the untyped get and casts, so a value of another type under this key
          // fails with ClassCastException.
          __flowType = bundle.get("flowType") as SearchFlowType?
        } else {
          throw UnsupportedOperationException(SearchFlowType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is an error, unlike a missing key, which yields
        // ONLINE_GLOBAL.
        if (__flowType == null) {
          throw IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value.")
        }
      } else {
        __flowType = SearchFlowType.ONLINE_GLOBAL
      }
      val __productName : String?
      if (bundle.containsKey("productName")) {
        __productName = bundle.getString("productName")
      } else {
        __productName = null
      }
      val __from : String?
      if (bundle.containsKey("from")) {
        __from = bundle.getString("from")
        if (__from == null) {
          throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
        }
      } else {
        __from = ""
      }
      // Example: a Bundle holding only from = "home" gives storeIds null, flowType ONLINE_GLOBAL,
      // productName null and from "home".
      return SearchFragmentArgs(__storeIds, __flowType, __productName, __from)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFragmentArgs {
      val __storeIds : IntArray?
      if (savedStateHandle.contains("storeIds")) {
        __storeIds = savedStateHandle["storeIds"]
      } else {
        __storeIds = null
      }
      val __flowType : SearchFlowType?
      if (savedStateHandle.contains("flowType")) {
        __flowType = savedStateHandle["flowType"]
        if (__flowType == null) {
          throw IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value")
        }
      } else {
        __flowType = SearchFlowType.ONLINE_GLOBAL
      }
      val __productName : String?
      if (savedStateHandle.contains("productName")) {
        __productName = savedStateHandle["productName"]
      } else {
        __productName = null
      }
      val __from : String?
      if (savedStateHandle.contains("from")) {
        __from = savedStateHandle["from"]
        if (__from == null) {
          throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value")
        }
      } else {
        __from = ""
      }
      return SearchFragmentArgs(__storeIds, __flowType, __productName, __from)
    }
  }
}
