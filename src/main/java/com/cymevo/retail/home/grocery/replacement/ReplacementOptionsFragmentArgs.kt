/*
 * Carries a store, a product barcode, a low-stock flag and a product name between navigation
 * destinations, converting them to and from a Bundle or a SavedStateHandle. toBundle writes all
 * four keys, and both readers take them back under the same names. Every key except "isLowInStock"
 * is required, and the readers fall back to false when that key is absent. The store may be null,
 * but a null product name is rejected, and so is a null barcode or flag in the saved-state path.
 */
package com.cymevo.retail.home.grocery.replacement

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

/**
 * Because isLowInStock has a default and productName does not, a caller that keeps the default
 * must name productName, as in ReplacementOptionsFragmentArgs(null, 42L, productName = "Milk").
 */
data class ReplacementOptionsFragmentArgs(
  val store: StoreListing?,
  val productBarcode: Long,
  val isLowInStock: Boolean = false,
  val productName: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The storage call for the store is picked at run time as in
    // ReplaceUnavailableItemFragmentArgs: Parcelable first, then Serializable, and otherwise every
    // call throws.
    if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
      result.putParcelable("store", this.store as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
      result.putSerializable("store", this.store as Serializable?)
    } else {
      throw UnsupportedOperationException(StoreListing::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The primitive and string values need no type check and are written directly.
    result.putLong("productBarcode", this.productBarcode)
    result.putBoolean("isLowInStock", this.isLowInStock)
    result.putString("productName", this.productName)
    return result
  }

  companion object {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReplacementOptionsFragmentArgs {
      // Assigning the class loader lets the bundle unparcel app-defined store classes.
      bundle.classLoader = ReplacementOptionsFragmentArgs::class.java.classLoader
      val __store : StoreListing?
      if (bundle.containsKey("store")) {
        if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java) ||
            Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
          __store = bundle.get("store") as StoreListing?
        } else {
          throw UnsupportedOperationException(StoreListing::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
      }
      val __productBarcode : Long
      // A missing barcode throws, because there is no fallback value for it.
      if (bundle.containsKey("productBarcode")) {
        __productBarcode = bundle.getLong("productBarcode")
      } else {
        throw IllegalArgumentException("Required argument \"productBarcode\" is missing and does not have an android:defaultValue")
      }
      val __isLowInStock : Boolean
      // For example, a bundle with store null, productBarcode 42 and productName "Milk" but no
      // isLowInStock key produces (null, 42, false, "Milk").
      if (bundle.containsKey("isLowInStock")) {
        __isLowInStock = bundle.getBoolean("isLowInStock")
      } else {
        __isLowInStock = false
      }
      val __productName : String?
      if (bundle.containsKey("productName")) {
        __productName = bundle.getString("productName")
        // getString returns null both for a stored null and for a non-string value under the key,
        // and either case is rejected here.
        if (__productName == null) {
          throw IllegalArgumentException("Argument \"productName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productName\" is missing and does not have an android:defaultValue")
      }
      return ReplacementOptionsFragmentArgs(__store, __productBarcode, __isLowInStock, __productName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReplacementOptionsFragmentArgs {
      val __store : StoreListing?
      if (savedStateHandle.contains("store")) {
        __store = savedStateHandle["store"]
      } else {
        throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
      }
      // Values in the handle are boxed, so the barcode is read as a nullable Long, and a stored
      // null is rejected rather than unboxed.
      val __productBarcode : Long?
      if (savedStateHandle.contains("productBarcode")) {
        __productBarcode = savedStateHandle["productBarcode"]
        if (__productBarcode == null) {
          throw IllegalArgumentException("Argument \"productBarcode\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productBarcode\" is missing and does not have an android:defaultValue")
      }
      // An absent flag falls back to false, but a key that is present with a null value throws
      // instead of defaulting.
      val __isLowInStock : Boolean?
      if (savedStateHandle.contains("isLowInStock")) {
        __isLowInStock = savedStateHandle["isLowInStock"]
        if (__isLowInStock == null) {
          throw IllegalArgumentException("Argument \"isLowInStock\" of type boolean does not support null values")
        }
      } else {
        __isLowInStock = false
      }
      val __productName : String?
      if (savedStateHandle.contains("productName")) {
        __productName = savedStateHandle["productName"]
        if (__productName == null) {
          throw IllegalArgumentException("Argument \"productName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productName\" is missing and does not have an android:defaultValue")
      }
      return ReplacementOptionsFragmentArgs(__store, __productBarcode, __isLowInStock, __productName)
    }
  }
}
