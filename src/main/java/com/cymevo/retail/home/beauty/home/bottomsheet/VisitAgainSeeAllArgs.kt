/*
 * Carries one required integer, assortmentId, between navigation destinations. toBundle writes it
 * under the key "assortmentId", and the two factories read it back from a Bundle or a
 * SavedStateHandle, throwing IllegalArgumentException when it is absent.
 */
package com.cymevo.retail.home.beauty.home.bottomsheet

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VisitAgainSeeAllArgs(
  val assortmentId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("assortmentId", this.assortmentId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VisitAgainSeeAllArgs {
      // The class loader is set before any read so the bundle can unpack app-defined values it may
      // hold.
      bundle.setClassLoader(VisitAgainSeeAllArgs::class.java.classLoader)
      val __assortmentId : Int
      if (bundle.containsKey("assortmentId")) {
        __assortmentId = bundle.getInt("assortmentId")
      } else {
        throw IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
      }
      return VisitAgainSeeAllArgs(__assortmentId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VisitAgainSeeAllArgs {
      val __assortmentId : Int?
      if (savedStateHandle.contains("assortmentId")) {
        __assortmentId = savedStateHandle["assortmentId"]
        // A SavedStateHandle can hold the key with a null value, which an Int property cannot
        // take, so null is rejected separately from a missing key.
        if (__assortmentId == null) {
          throw IllegalArgumentException("Argument \"assortmentId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
      }
      return VisitAgainSeeAllArgs(__assortmentId)
    }
  }
}
