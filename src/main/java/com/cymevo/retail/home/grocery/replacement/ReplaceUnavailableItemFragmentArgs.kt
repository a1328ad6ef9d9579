/*
 * Carries a store and a basket product between navigation destinations, converting them to and
 * from a Bundle or a SavedStateHandle. toBundle writes both values under the keys "store" and
 * "product", and fromBundle reads the same keys back, so a round trip rebuilds an equal object.
 * Both readers throw when either key is missing or when the product is null. A null store is
 * accepted as long as its key exists.
 */
package com.cymevo.retail.home.grocery.replacement

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

/**
 * The store may be null but the product may not, and the readers below apply the same rule to
 * incoming data.
 */
data class ReplaceUnavailableItemFragmentArgs(
  val store: StoreListing?,
  val product: BasketProductItem
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The storage call is chosen at run time from what StoreListing implements. Parcelable is
    // tested first, so a type that implements both interfaces is stored as a Parcelable, and a
    // type that implements neither makes every call throw.
    if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
      result.putParcelable("store", this.store as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
      result.putSerializable("store", this.store as Serializable?)
    } else {
      throw UnsupportedOperationException(StoreListing::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The product goes through the same selection, and the cast here is non-null because the
    // property is non-nullable.
    if (Parcelable::class.java.isAssignableFrom(BasketProductItem::class.java)) {
      result.putParcelable("product", this.product as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BasketProductItem::class.java)) {
      result.putSerializable("product", this.product as Serializable)
    } else {
      throw UnsupportedOperationException(BasketProductItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    /**
     * Bundle.get is deprecated on newer Android API levels, and this suppression covers its use
     * below.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReplaceUnavailableItemFragmentArgs {
      // Setting the class loader lets the bundle rebuild app-defined Parcelable classes when the
      // values are read.
      bundle.classLoader = ReplaceUnavailableItemFragmentArgs::class.java.classLoader
      val __store : StoreListing?
      if (bundle.containsKey("store")) {
        // A present key holding null is allowed and yields a null store; only a missing key is an
        // error.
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
      val __product : BasketProductItem?
      if (bundle.containsKey("product")) {
        if (Parcelable::class.java.isAssignableFrom(BasketProductItem::class.java) ||
            Serializable::class.java.isAssignableFrom(BasketProductItem::class.java)) {
          __product = bundle.get("product") as BasketProductItem?
        } else {
          throw UnsupportedOperationException(BasketProductItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the store, a product key that is present but holds null is rejected, so the
        // non-null constructor parameter never receives null.
        if (__product == null) {
          throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
      }
      return ReplaceUnavailableItemFragmentArgs(__store, __product)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReplaceUnavailableItemFragmentArgs
        {
      // This path skips the Parcelable or Serializable check and reads values through the handle's
      // generic getter, but it keeps the same presence and null rules as fromBundle.
      val __store : StoreListing?
      if (savedStateHandle.contains("store")) {
        __store = savedStateHandle["store"]
      } else {
        throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
      }
      val __product : BasketProductItem?
      if (savedStateHandle.contains("product")) {
        __product = savedStateHandle["product"]
        if (__product == null) {
          throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
      }
      return ReplaceUnavailableItemFragmentArgs(__store, __product)
    }
  }
}
