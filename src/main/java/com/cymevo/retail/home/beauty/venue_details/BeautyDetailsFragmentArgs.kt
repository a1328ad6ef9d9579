/*
 * Carries the arguments for the beauty details screen and converts them to and from a Bundle or a
 * SavedStateHandle. toBundle writes each field under a key named after it. fromBundle and
 * fromSavedStateHandle read the same keys back, use defaults for optional keys, and throw
 * IllegalArgumentException when locationId or selectedSaloon is absent. Custom types are stored as
 * Parcelable or Serializable, chosen by checking at run time which interface the class implements.
 * All three methods share the key strings, so renaming a key means changing it in each of them.
 */
package com.cymevo.retail.home.beauty.venue_details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.model.enums.OrderFlow
import java.io.Serializable

data class BeautyDetailsFragmentArgs(
  val locationId: Long,
  val assortmentId: Int = -1,
  val selectedCategory: String? = "null",
  val selectedSubCategory: String? = "null",
  val selectedSaloon: BeautyAvailableLocations? = null,
  val orderFlow: OrderFlow = OrderFlow.SIMPLE_ORDER,
  val servicesList: Array<Services>? = null
) : NavArgs {
  /**
   * Every key is written, null values included, so a bundle from here always contains
   * selectedSaloon, even when it is null.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("locationId", this.locationId)
    result.putInt("assortmentId", this.assortmentId)
    result.putString("selectedCategory", this.selectedCategory)
    result.putString("selectedSubCategory", this.selectedSubCategory)
    // The branch depends on which interfaces BeautyAvailableLocations implements, not on the
    // value; a null selectedSaloon is stored as a null entry.
    if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
      result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
      result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
    } else {
      // This is reached only when the class implements neither interface, so toBundle would then
      // fail for every instance.
      throw UnsupportedOperationException(BeautyAvailableLocations::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // With no else branch, if OrderFlow implemented neither interface the key would be left out,
    // and fromBundle would fall back to SIMPLE_ORDER.
    if (Parcelable::class.java.isAssignableFrom(OrderFlow::class.java)) {
      result.putParcelable("orderFlow", this.orderFlow as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OrderFlow::class.java)) {
      result.putSerializable("orderFlow", this.orderFlow as Serializable)
    }
    // This compiles only because Services is a Parcelable subtype; a null servicesList is stored
    // as a null entry.
    result.putParcelableArray("servicesList", this.servicesList)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BeautyDetailsFragmentArgs {
      // Lets the bundle unparcel this app's own Parcelable classes when the values are read below.
      bundle.setClassLoader(BeautyDetailsFragmentArgs::class.java.getClassLoader())
      val __locationId : Long
      // locationId has no default, so a bundle without it cannot be turned into arguments.
      if (bundle.containsKey("locationId")) {
        __locationId = bundle.getLong("locationId")
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      val __assortmentId : Int
      if (bundle.containsKey("assortmentId")) {
        __assortmentId = bundle.getInt("assortmentId")
      } else {
        __assortmentId = -1
      }
      val __selectedCategory : String?
      if (bundle.containsKey("selectedCategory")) {
        __selectedCategory = bundle.getString("selectedCategory")
      } else {
        // The default is the four-character string "null", not a null reference; a key that is
        // present with a null value gives null instead.
        __selectedCategory = "null"
      }
      val __selectedSubCategory : String?
      if (bundle.containsKey("selectedSubCategory")) {
        __selectedSubCategory = bundle.getString("selectedSubCategory")
      } else {
        __selectedSubCategory = "null"
      }
      val __selectedSaloon : BeautyAvailableLocations?
      if (bundle.containsKey("selectedSaloon")) {
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java) ||
            Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          // The key must exist, but its value may be null, and a null passes the nullable cast.
          __selectedSaloon = bundle.get("selectedSaloon") as BeautyAvailableLocations?
        } else {
          throw UnsupportedOperationException(BeautyAvailableLocations::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // The constructor defaults selectedSaloon to null, but this reader still requires the key
        // to be present.
        throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
      }
      val __orderFlow : OrderFlow
      if (bundle.containsKey("orderFlow")) {
        if (Parcelable::class.java.isAssignableFrom(OrderFlow::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderFlow::class.java)) {
          // orderFlow has three outcomes: an absent key gives SIMPLE_ORDER, a present null throws,
          // and any other value is used as stored.
          __orderFlow = bundle.get("orderFlow") as OrderFlow?
              ?: throw IllegalArgumentException("Argument \"orderFlow\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(OrderFlow::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __orderFlow = OrderFlow.SIMPLE_ORDER
      }
      val __servicesList : Array<Services>?
      if (bundle.containsKey("servicesList")) {
        // getParcelableArray returns plain Parcelable elements, so each one is cast into a new
        // Services array; three stored items give an array of size three, and an element that is
        // not Services throws ClassCastException.
        val array1 = bundle.getParcelableArray("servicesList")
        if (array1 != null) {
          __servicesList = Array(array1.size) {
            array1[it] as Services
          }
        } else __servicesList = null
      } else {
        __servicesList = null
      }
      return BeautyDetailsFragmentArgs(__locationId, __assortmentId, __selectedCategory,
          __selectedSubCategory, __selectedSaloon, __orderFlow, __servicesList)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BeautyDetailsFragmentArgs {
      val __locationId : Long?
      if (savedStateHandle.contains("locationId")) {
        __locationId = savedStateHandle["locationId"]
        // A key that is present with a null value is rejected, because locationId is a non-null
        // Long in the constructor.
        if (__locationId == null) {
          throw IllegalArgumentException("Argument \"locationId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      val __assortmentId : Int?
      if (savedStateHandle.contains("assortmentId")) {
        __assortmentId = savedStateHandle["assortmentId"]
        if (__assortmentId == null) {
          throw IllegalArgumentException("Argument \"assortmentId\" of type integer does not support null values")
        }
      } else {
        // An absent key gives -1, the same default as fromBundle and the constructor.
        __assortmentId = -1
      }
      val __selectedCategory : String?
      if (savedStateHandle.contains("selectedCategory")) {
        __selectedCategory = savedStateHandle["selectedCategory"]
      } else {
        __selectedCategory = "null"
      }
      val __selectedSubCategory : String?
      if (savedStateHandle.contains("selectedSubCategory")) {
        __selectedSubCategory = savedStateHandle["selectedSubCategory"]
      } else {
        __selectedSubCategory = "null"
      }
      val __selectedSaloon : BeautyAvailableLocations?
      if (savedStateHandle.contains("selectedSaloon")) {
        // This is read without the Parcelable or Serializable checks that fromBundle makes, and a
        // stored null is accepted.
        __selectedSaloon = savedStateHandle["selectedSaloon"]
      } else {
        throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
      }
      val __orderFlow : OrderFlow?
      if (savedStateHandle.contains("orderFlow")) {
        __orderFlow = savedStateHandle["orderFlow"]
        if (__orderFlow == null) {
          throw IllegalArgumentException("Argument \"orderFlow\" is marked as non-null but was passed a null value")
        }
      } else {
        __orderFlow = OrderFlow.SIMPLE_ORDER
      }
      val __servicesList : Array<Services>?
      if (savedStateHandle.contains("servicesList")) {
        // The stored array is taken as it is, not copied element by element as fromBundle does.
        __servicesList = savedStateHandle["servicesList"]
      } else {
        __servicesList = null
      }
      return BeautyDetailsFragmentArgs(__locationId, __assortmentId, __selectedCategory,
          __selectedSubCategory, __selectedSaloon, __orderFlow, __servicesList)
    }
  }
}
