/*
 * Carries the three arguments of the categories screen and converts them to and from a Bundle or a
 * SavedStateHandle. toBundle writes each value under a fixed string key, and fromBundle and
 * fromSavedStateHandle read the same keys back. The readers throw IllegalArgumentException when a
 * key is absent or a non-null value is null. selectedCategory may hold null, but its key must
 * still be present. The key literals are repeated in all three methods, so renaming one of them
 * breaks the round trip.
 */
package com.cymevo.retail.home.beauty.home.insalon.categories

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import com.cymevo.retail.home.beauty.model.CategoriesSubCategories
import java.io.Serializable

data class CategoriesFragmentArgs(
  val selectedCategory: String?,
  val category: CategoriesSubCategories,
  val categoriesList: Array<CategoriesAndSubCategoriesWithHeader>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("selectedCategory", this.selectedCategory)
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    // If it implements neither, toBundle throws at runtime instead of writing the key.
    if (Parcelable::class.java.isAssignableFrom(CategoriesSubCategories::class.java)) {
      result.putParcelable("category", this.category as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CategoriesSubCategories::class.java)) {
      result.putSerializable("category", this.category as Serializable)
    } else {
      throw UnsupportedOperationException(CategoriesSubCategories::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The array is accepted as a Parcelable array, which compiles only because
    // CategoriesAndSubCategoriesWithHeader is a Parcelable type.
    result.putParcelableArray("categoriesList", this.categoriesList)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CategoriesFragmentArgs {
      // Setting the class loader lets the Bundle resolve the app's own model classes when it
      // unparcels the stored values.
      bundle.classLoader = CategoriesFragmentArgs::class.java.classLoader
      val __selectedCategory : String?
      if (bundle.containsKey("selectedCategory")) {
        __selectedCategory = bundle.getString("selectedCategory")
      } else {
        throw IllegalArgumentException("Required argument \"selectedCategory\" is missing and does not have an android:defaultValue")
      }
      val __category : CategoriesSubCategories?
      if (bundle.containsKey("category")) {
        if (Parcelable::class.java.isAssignableFrom(CategoriesSubCategories::class.java) ||
            Serializable::class.java.isAssignableFrom(CategoriesSubCategories::class.java)) {
          // get returns whichever form toBundle stored, and the cast recovers the model type. A
          // value of another type stored under this key fails with ClassCastException.
          __category = bundle.get("category") as CategoriesSubCategories?
        } else {
          throw UnsupportedOperationException(CategoriesSubCategories::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__category == null) {
          throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      val __categoriesList : Array<CategoriesAndSubCategoriesWithHeader>?
      if (bundle.containsKey("categoriesList")) {
        // getParcelableArray returns a plain Parcelable array, which cannot be cast to the typed
        // array as a whole. Each element is cast into a new array of the same size instead, so
        // three stored elements give a new array of three. An element of the wrong type throws
        // ClassCastException.
        val __array = bundle.getParcelableArray("categoriesList")
        if (__array != null) {
          __categoriesList = Array<CategoriesAndSubCategoriesWithHeader>(__array.size) {__array[it] as CategoriesAndSubCategoriesWithHeader}
        } else {
          throw IllegalArgumentException("Argument \"categoriesList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoriesList\" is missing and does not have an android:defaultValue")
      }
      return CategoriesFragmentArgs(__selectedCategory, __category, __categoriesList)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CategoriesFragmentArgs {
      val __selectedCategory : String?
      if (savedStateHandle.contains("selectedCategory")) {
        __selectedCategory = savedStateHandle["selectedCategory"]
      } else {
        throw IllegalArgumentException("Required argument \"selectedCategory\" is missing and does not have an android:defaultValue")
      }
      val __category : CategoriesSubCategories?
      if (savedStateHandle.contains("category")) {
        __category = savedStateHandle["category"]
        if (__category == null) {
          throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      val __categoriesList : Array<CategoriesAndSubCategoriesWithHeader>?
      if (savedStateHandle.contains("categoriesList")) {
        // The stored value must already be an array of this element type, since no per-element
        // conversion happens on this path.
        __categoriesList = savedStateHandle["categoriesList"]
        if (__categoriesList == null) {
          throw IllegalArgumentException("Argument \"categoriesList\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoriesList\" is missing and does not have an android:defaultValue")
      }
      return CategoriesFragmentArgs(__selectedCategory, __category, __categoriesList)
    }
  }
}
