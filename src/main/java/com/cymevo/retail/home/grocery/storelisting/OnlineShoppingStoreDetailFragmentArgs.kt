/*
 * Carries the one required store argument for the store detail screen, converting it to and from a
 * Bundle or a SavedStateHandle under the key "store". toBundle writes it as Parcelable or
 * Serializable, depending on which one OnlineShoppingStore implements. fromBundle and
 * fromSavedStateHandle throw IllegalArgumentException on a missing or null value, so any instance
 * they return holds a non-null store.
 */
package com.cymevo.retail.home.grocery.storelisting

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.response.OnlineShoppingStore
import java.io.Serializable

data class OnlineShoppingStoreDetailFragmentArgs(
  val store: OnlineShoppingStore
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is written as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(OnlineShoppingStore::class.java)) {
      result.putParcelable("store", this.store as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OnlineShoppingStore::class.java)) {
      result.putSerializable("store", this.store as Serializable)
    } else {
      throw UnsupportedOperationException(OnlineShoppingStore::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OnlineShoppingStoreDetailFragmentArgs {
      // Sets this class's loader on the bundle so that the stored store object can be
      // unmarshalled.
      bundle.setClassLoader(OnlineShoppingStoreDetailFragmentArgs::class.java.getClassLoader())
      val __store : OnlineShoppingStore?
      if (bundle.containsKey("store")) {
        if (Parcelable::class.java.isAssignableFrom(OnlineShoppingStore::class.java) ||
            Serializable::class.java.isAssignableFrom(OnlineShoppingStore::class.java)) {
          __store = bundle.get("store") as OnlineShoppingStore?
        } else {
          throw UnsupportedOperationException(OnlineShoppingStore::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is still rejected.
        if (__store == null) {
          throw IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
      }
      return OnlineShoppingStoreDetailFragmentArgs(__store)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OnlineShoppingStoreDetailFragmentArgs {
      val __store : OnlineShoppingStore?
      if (savedStateHandle.contains("store")) {
        // Unlike fromBundle, this makes no Parcelable or Serializable check and takes the handle's
        // value as it is.
        __store = savedStateHandle.get("store")
        if (__store == null) {
          throw IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
      }
      return OnlineShoppingStoreDetailFragmentArgs(__store)
    }
  }
}
