/*
 * Builds the NavDirections for the two navigation actions that leave the categories screen. Each
 * companion factory wraps its arguments in a private data class. That class reports its action id
 * from R and builds a new Bundle each time arguments is read. Callers receive only the
 * NavDirections interface. The keys written here must match the names the destination reads.
 */
package com.cymevo.retail.home.beauty.home.insalon.categories

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import com.cymevo.retail.home.beauty.model.ServiceCategories
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to use this type.
 */
class CategoriesFragmentDirections private constructor() {
  private data class OpenBottomCategorySheet(
    val selectedCategoryId: String,
    val locationId: Long,
    val categories: Array<ServiceCategories>
  ) : NavDirections {
    override val actionId: Int get() = R.id.open_bottom_category_sheet

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("selectedCategoryId", this.selectedCategoryId)
      result.putLong("locationId", this.locationId)
      // putParcelableArray compiles here only because ServiceCategories is a Parcelable type.
      result.putParcelableArray("categories", this.categories)
      return result
    }
  }

  private data class OpenInSalonCategoriesDetails(
    val selectedCategory: CategoriesAndSubCategoriesWithHeader,
    val availableLocations: IntArray
  ) : NavDirections {
    override val actionId: Int get() = R.id.open_in_salon_categories_details

    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is preferred over Serializable when both apply. A type with neither throws only
      // when arguments is read, not when the object is created.
      if (Parcelable::class.java.isAssignableFrom(CategoriesAndSubCategoriesWithHeader::class.java)) {
        result.putParcelable("selectedCategory", this.selectedCategory as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CategoriesAndSubCategoriesWithHeader::class.java)) {
        result.putSerializable("selectedCategory", this.selectedCategory as Serializable)
      } else {
        throw UnsupportedOperationException(CategoriesAndSubCategoriesWithHeader::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The location ids travel as a primitive int array, with no boxing.
      result.putIntArray("availableLocations", this.availableLocations)
      return result
    }
  }

  companion object {
    fun openBottomCategorySheet(
      selectedCategoryId: String,
      locationId: Long,
      categories: Array<ServiceCategories>
    ): NavDirections = OpenBottomCategorySheet(selectedCategoryId, locationId, categories)

    fun openInSalonCategoriesDetails(
      selectedCategory: CategoriesAndSubCategoriesWithHeader,
      availableLocations: IntArray
    ): NavDirections = OpenInSalonCategoriesDetails(selectedCategory, availableLocations)
  }
}
