/*
 * Holds the sheet's two navigation arguments, a StoreListing and a product barcode, and moves them
 * in and out of a Bundle or a SavedStateHandle under the keys store and productBarcode. toBundle
 * and fromBundle mirror each other, so keys and the Parcelable-or-Serializable choice must stay in
 * step. Both readers throw IllegalArgumentException when a key is missing or holds null.
 */
package com.cymevo.retail.home.grocery.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

data class ExchangeWaterBottleDialogArgs(
  val store: StoreListing,
  val productBarcode: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a StoreListing implementing both is stored as Parcelable;
    // implementing neither throws.
    if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
      result.putParcelable("store", this.store as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
      result.putSerializable("store", this.store as Serializable)
    } else {
      throw UnsupportedOperationException(StoreListing::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putLong("productBarcode", this.productBarcode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ExchangeWaterBottleDialogArgs {
      // Set before reading so a Parcelable StoreListing can be unmarshalled with this class's
      // loader.
      bundle.classLoader = ExchangeWaterBottleDialogArgs::class.java.classLoader
      val __store : StoreListing?
      if (bundle.containsKey("store")) {
        if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java) ||
            Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
          __store = bundle.get("store") as StoreListing?
        } else {
          throw UnsupportedOperationException(StoreListing::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__store == null) {
          throw IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
      }
      val __productBarcode : Long
      // The containsKey check matters because getLong returns 0 for a missing key, which would
      // pass as a barcode.
      if (bundle.containsKey("productBarcode")) {
        __productBarcode = bundle.getLong("productBarcode")
      } else {
        throw IllegalArgumentException("Required argument \"productBarcode\" is missing and does not have an android:defaultValue")
      }
      return ExchangeWaterBottleDialogArgs(__store, __productBarcode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExchangeWaterBottleDialogArgs {
      val __store : StoreListing?
      if (savedStateHandle.contains("store")) {
        // The stored type is inferred from the declared StoreListing type; a null value is
        // rejected just below.
        __store = savedStateHandle["store"]
        if (__store == null) {
          throw IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
      }
      // Nullable because the handle may hold null here, which the check below turns into an
      // exception.
      val __productBarcode : Long?
      if (savedStateHandle.contains("productBarcode")) {
        __productBarcode = savedStateHandle["productBarcode"]
        if (__productBarcode == null) {
          throw IllegalArgumentException("Argument \"productBarcode\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productBarcode\" is missing and does not have an android:defaultValue")
      }
      return ExchangeWaterBottleDialogArgs(__store, __productBarcode)
    }
  }
}
