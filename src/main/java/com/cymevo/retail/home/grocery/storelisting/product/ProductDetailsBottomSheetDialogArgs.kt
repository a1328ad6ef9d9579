/*
 * Converts the arguments of the product details bottom sheet between a typed value and either a
 * Bundle or a SavedStateHandle. toBundle writes each field under a fixed string key, and
 * fromBundle and fromSavedStateHandle read those same keys back, so a key renamed in one place
 * must be renamed in all three. searchFlowType and stores must be present as keys or reading
 * throws, while product, imagePosition and productBarcode fall back to null, 0 and -1L.
 */
package com.cymevo.retail.home.grocery.storelisting.product

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

/**
 * stores has no default, so callers must pass it, though null is accepted.
 */
data class ProductDetailsBottomSheetDialogArgs(
  val searchFlowType: SearchFlowType,
  val product: RecommendedProduct? = null,
  val stores: Array<StoreListing>?,
  val imagePosition: Int = 0,
  val productBarcode: Long = -1L
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs on the class rather than the value, so the same branch is taken on every
    // call, and the throw only happens if SearchFlowType implements neither interface.
    if (Parcelable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
      result.putParcelable("searchFlowType", this.searchFlowType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
      result.putSerializable("searchFlowType", this.searchFlowType as Serializable)
    } else {
      throw UnsupportedOperationException(SearchFlowType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(RecommendedProduct::class.java)) {
      // A null product is still stored under the key, so fromBundle finds the key and reads back
      // null.
      result.putParcelable("product", this.product as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(RecommendedProduct::class.java)) {
      result.putSerializable("product", this.product as Serializable?)
    }
    // Passing Array<StoreListing> here relies on Kotlin array covariance toward the Parcelable
    // array parameter.
    result.putParcelableArray("stores", this.stores)
    result.putInt("imagePosition", this.imagePosition)
    // The default of -1L is written like any other value, so a reader cannot tell it apart from an
    // explicitly passed -1.
    result.putLong("productBarcode", this.productBarcode)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProductDetailsBottomSheetDialogArgs {
      // The class loader must be set before any get call, because the bundle unparcels custom
      // classes lazily on first access.
      bundle.classLoader = ProductDetailsBottomSheetDialogArgs::class.java.classLoader
      val __searchFlowType : SearchFlowType
      if (bundle.containsKey("searchFlowType")) {
        if (Parcelable::class.java.isAssignableFrom(SearchFlowType::class.java) ||
                Serializable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
          // The cast accepts null so that a stored null reaches the elvis and raises the non-null
          // error instead of a cast exception.
          __searchFlowType = bundle.get("searchFlowType") as SearchFlowType?
              ?: throw IllegalArgumentException(
                  "Argument \"searchFlowType\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(SearchFlowType::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"searchFlowType\" is missing and does not have an android:defaultValue")
      }
      val __product : RecommendedProduct?
      if (bundle.containsKey("product")) {
        if (Parcelable::class.java.isAssignableFrom(RecommendedProduct::class.java) ||
                Serializable::class.java.isAssignableFrom(RecommendedProduct::class.java)) {
          __product = bundle.get("product") as RecommendedProduct?
        } else {
          throw UnsupportedOperationException(RecommendedProduct::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __product = null
      }
      val __stores : Array<StoreListing>?
      if (bundle.containsKey("stores")) {
        // getParcelableArray returns Parcelable[], which cannot be cast to StoreListing[]
        // directly, so each element is cast and copied into a new array. A key holding null yields
        // null stores without an error, for example when toBundle ran with stores = null.
        __stores = bundle.getParcelableArray("stores")?.map { it as StoreListing }?.toTypedArray()
      } else {
        throw IllegalArgumentException(
            "Required argument \"stores\" is missing and does not have an android:defaultValue")
      }
      val __imagePosition : Int
      if (bundle.containsKey("imagePosition")) {
        // Used only when the key exists, because getInt would silently return 0 for a missing key
        // anyway.
        __imagePosition = bundle.getInt("imagePosition")
      } else {
        __imagePosition = 0
      }
      val __productBarcode : Long
      if (bundle.containsKey("productBarcode")) {
        // The -1L fallback below matches the constructor default, so an absent key and a
        // default-built object read back equal.
        __productBarcode = bundle.getLong("productBarcode")
      } else {
        __productBarcode = -1L
      }
      return ProductDetailsBottomSheetDialogArgs(__searchFlowType, __product, __stores,
          __imagePosition, __productBarcode)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ProductDetailsBottomSheetDialogArgs {
      val __searchFlowType : SearchFlowType?
      if (savedStateHandle.contains("searchFlowType")) {
        // The handle's get is generic and unchecked, so the stored object is taken as
        // SearchFlowType without a runtime type check.
        __searchFlowType = savedStateHandle["searchFlowType"]
        if (__searchFlowType == null) {
          throw IllegalArgumentException(
              "Argument \"searchFlowType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"searchFlowType\" is missing and does not have an android:defaultValue")
      }
      val __product : RecommendedProduct?
      if (savedStateHandle.contains("product")) {
        __product = savedStateHandle["product"]
      } else {
        __product = null
      }
      val __stores : Array<StoreListing>?
      if (savedStateHandle.contains("stores")) {
        // Unlike searchFlowType, a stored null is accepted here, matching the nullable stores
        // field.
        __stores = savedStateHandle["stores"]
      } else {
        throw IllegalArgumentException(
            "Required argument \"stores\" is missing and does not have an android:defaultValue")
      }
      val __imagePosition : Int?
      if (savedStateHandle.contains("imagePosition")) {
        // Declared nullable because the handle can hold null even for an Int, which the following
        // check rejects.
        __imagePosition = savedStateHandle["imagePosition"]
        if (__imagePosition == null) {
          throw IllegalArgumentException(
              "Argument \"imagePosition\" of type integer does not support null values")
        }
      } else {
        __imagePosition = 0
      }
      val __productBarcode : Long?
      if (savedStateHandle.contains("productBarcode")) {
        __productBarcode = savedStateHandle["productBarcode"]
        if (__productBarcode == null) {
          throw IllegalArgumentException(
              "Argument \"productBarcode\" of type long does not support null values")
        }
      } else {
        __productBarcode = -1L
      }
      return ProductDetailsBottomSheetDialogArgs(__searchFlowType, __product, __stores,
          __imagePosition, __productBarcode)
    }
  }
}
