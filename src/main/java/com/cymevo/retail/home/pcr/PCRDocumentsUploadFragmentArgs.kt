/*
 * Moves the two navigation arguments for the PCR document upload screen between a typed value and
 * its storage forms. toBundle writes locationId and service under fixed keys, and fromBundle and
 * fromSavedStateHandle read those same keys back, so the key strings must stay identical across
 * all three methods. Both readers throw IllegalArgumentException when either key is absent. A null
 * service is accepted as a value, but its key must still be present.
 */
package com.cymevo.retail.home.pcr

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.beauty.model.ServicesFromCart
import java.io.Serializable

data class PCRDocumentsUploadFragmentArgs(
    val locationId: Long,
    val service: ServicesFromCart?,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("locationId", this.locationId)
    // Picks the Bundle writer from the interfaces ServicesFromCart declares, checked at runtime. A
    // null service is still written under the key, so fromBundle later finds the key present and
    // reads back null.
    if (Parcelable::class.java.isAssignableFrom(ServicesFromCart::class.java)) {
      result.putParcelable("service", this.service as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ServicesFromCart::class.java)) {
      result.putSerializable("service", this.service as Serializable?)
    } else {
      throw UnsupportedOperationException(ServicesFromCart::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PCRDocumentsUploadFragmentArgs {
      // Gives the bundle this class's loader so that a Parcelable service can be rebuilt from app
      // classes when it is read.
      bundle.setClassLoader(PCRDocumentsUploadFragmentArgs::class.java.classLoader)
      val __locationId : Long
      if (bundle.containsKey("locationId")) {
        __locationId = bundle.getLong("locationId")
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      val __service : ServicesFromCart?
      if (bundle.containsKey("service")) {
        if (Parcelable::class.java.isAssignableFrom(ServicesFromCart::class.java) ||
            Serializable::class.java.isAssignableFrom(ServicesFromCart::class.java)) {
          __service = bundle.get("service") as ServicesFromCart?
        } else {
          throw UnsupportedOperationException(ServicesFromCart::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"service\" is missing and does not have an android:defaultValue")
      }
      return PCRDocumentsUploadFragmentArgs(__locationId, __service)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PCRDocumentsUploadFragmentArgs {
      val __locationId : Long?
      if (savedStateHandle.contains("locationId")) {
        // Reads the value as Long? because the handle returns nullable values. A key stored with
        // null is rejected below instead of quietly becoming a zero id.
        __locationId = savedStateHandle["locationId"]
        if (__locationId == null) {
          throw IllegalArgumentException("Argument \"locationId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      val __service : ServicesFromCart?
      if (savedStateHandle.contains("service")) {
        __service = savedStateHandle["service"]
      } else {
        throw IllegalArgumentException("Required argument \"service\" is missing and does not have an android:defaultValue")
      }
      return PCRDocumentsUploadFragmentArgs(__locationId, __service)
    }
  }
}
