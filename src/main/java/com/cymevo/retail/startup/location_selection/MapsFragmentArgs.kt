/*
 * Holds the map screen's two navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "place" and "updatePlace". A missing key yields null for place
 * and false for updatePlace.
 */
package com.cymevo.retail.startup.location_selection

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.Place
import java.io.Serializable

data class MapsFragmentArgs(
  val place: Place? = null,
  val updatePlace: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The interface is checked at runtime. Parcelable wins if Place implements both, and place is
    // left out of the bundle if it implements neither.
    if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
      result.putParcelable("place", this.place as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
      result.putSerializable("place", this.place as Serializable?)
    }
    result.putBoolean("updatePlace", this.updatePlace)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MapsFragmentArgs {
      // The class loader is set so that a Parcelable Place can be unmarshalled from the bundle.
      bundle.setClassLoader(MapsFragmentArgs::class.java.classLoader)
      val __place : Place?
      if (bundle.containsKey("place")) {
        if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
            Serializable::class.java.isAssignableFrom(Place::class.java)) {
          // The stored value is cast back, and a value of another type throws ClassCastException.
          __place = bundle.get("place") as Place?
        } else {
          // This throws only when the key is present but Place is neither Parcelable nor
          // Serializable.
          throw UnsupportedOperationException(Place::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __place = null
      }
      val __updatePlace : Boolean
      if (bundle.containsKey("updatePlace")) {
        __updatePlace = bundle.getBoolean("updatePlace")
      } else {
        __updatePlace = false
      }
      return MapsFragmentArgs(__place, __updatePlace)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MapsFragmentArgs {
      val __place : Place?
      if (savedStateHandle.contains("place")) {
        __place = savedStateHandle["place"]
      } else {
        __place = null
      }
      val __updatePlace : Boolean?
      if (savedStateHandle.contains("updatePlace")) {
        __updatePlace = savedStateHandle["updatePlace"]
        // A present key holding null is rejected, because the boolean needs a value. An absent key
        // gives false.
        if (__updatePlace == null) {
          throw IllegalArgumentException("Argument \"updatePlace\" of type boolean does not support null values")
        }
      } else {
        __updatePlace = false
      }
      return MapsFragmentArgs(__place, __updatePlace)
    }
  }
}
