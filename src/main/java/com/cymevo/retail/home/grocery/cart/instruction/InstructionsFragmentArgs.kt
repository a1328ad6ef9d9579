/*
 * Carries the navigation arguments for the instructions screen: a required barcode, a required but
 * nullable store, and a low-stock flag that defaults to false. toBundle writes them under fixed
 * string keys, and fromBundle and fromSavedStateHandle read the same keys back, so a key renamed
 * in one place must be renamed in all three. The store is written as Parcelable or Serializable,
 * chosen at run time from what StoreListing implements, and both writing and reading throw if it
 * implements neither.
 */
package com.cymevo.retail.home.grocery.cart.instruction

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

data class InstructionsFragmentArgs(
  val productBarcode: Long,
  val store: StoreListing?,
  val isLowInStock: Boolean = false,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("productBarcode", this.productBarcode)
    // The check is made on the class rather than the instance, so a null store still takes this
    // branch and is saved as null.
    if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
      result.putParcelable("store", this.store as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
      result.putSerializable("store", this.store as Serializable?)
    } else {
      throw UnsupportedOperationException(StoreListing::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("isLowInStock", this.isLowInStock)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InstructionsFragmentArgs {
      // Setting the class loader lets the store object be unmarshalled with the app's classes.
      bundle.classLoader = InstructionsFragmentArgs::class.java.classLoader
      val __productBarcode : Long
      // containsKey is needed because getLong returns 0 for a missing key, which would be
      // indistinguishable from a real barcode of 0.
      if (bundle.containsKey("productBarcode")) {
        __productBarcode = bundle.getLong("productBarcode")
      } else {
        throw IllegalArgumentException("Required argument \"productBarcode\" is missing and does not have an android:defaultValue")
      }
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
      val __isLowInStock : Boolean
      // A missing flag falls back to false, which matches the constructor default.
      if (bundle.containsKey("isLowInStock")) {
        __isLowInStock = bundle.getBoolean("isLowInStock")
      } else {
        __isLowInStock = false
      }
      return InstructionsFragmentArgs(__productBarcode, __store, __isLowInStock)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InstructionsFragmentArgs {
      // Declared nullable because SavedStateHandle lookups return nullable values, and a stored
      // null is rejected below for this primitive argument.
      val __productBarcode : Long?
      if (savedStateHandle.contains("productBarcode")) {
        __productBarcode = savedStateHandle["productBarcode"]
        if (__productBarcode == null) {
          throw IllegalArgumentException("Argument \"productBarcode\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productBarcode\" is missing and does not have an android:defaultValue")
      }
      val __store : StoreListing?
      if (savedStateHandle.contains("store")) {
        // Unlike fromBundle, the value is taken as StoreListing without the Parcelable or
        // Serializable check, and null is accepted.
        __store = savedStateHandle["store"]
      } else {
        throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
      }
      val __isLowInStock : Boolean?
      if (savedStateHandle.contains("isLowInStock")) {
        __isLowInStock = savedStateHandle["isLowInStock"]
        // A key that is present but holds null throws, whereas a missing key defaults to false.
        if (__isLowInStock == null) {
          throw IllegalArgumentException("Argument \"isLowInStock\" of type boolean does not support null values")
        }
      } else {
        __isLowInStock = false
      }
      return InstructionsFragmentArgs(__productBarcode, __store, __isLowInStock)
    }
  }
}
