/*
 * Builds navigation-library NavDirections values, each pairing an action id with a Bundle of
 * arguments for leaving the in-salon home screen. The companion's factory functions are the only
 * way to get them: they return either one of the private data classes below, whose arguments
 * getter writes each field under a fixed string key, or an ActionOnlyNavDirections that carries
 * just an id. The key strings must match the argument names the receiving destination reads.
 */
package com.cymevo.retail.home.beauty.home.insalon

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import com.cymevo.retail.home.beauty.model.CategoriesSubCategories
import java.io.Serializable

/**
 * The private constructor allows no instances, so callers go through the companion functions only.
 */
class InSalonHomeFragmentDirections private constructor() {
  private data class OpenSortDialog(
    val assortmentId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.open_sort_dialog

    /**
     * A new Bundle is built on every read, so changing a returned Bundle does not affect later
     * reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("assortmentId", this.assortmentId)
        return result
      }
  }

  private data class OpenFilterDialog(
    val assortmentId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.open_filter_dialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("assortmentId", this.assortmentId)
        return result
      }
  }

  /**
   * isAtHomeVenue has a default but sits before required parameters, so a caller that omits it
   * must pass verticalId and verticalName by name.
   */
  private data class OpenCategoryBottomSheet(
    val assortmentId: Int,
    val selectedCategory: String?,
    val isAtHomeVenue: Boolean = false,
    val verticalId: Int,
    val verticalName: String
  ) : NavDirections {
    override val actionId: Int = R.id.open_category_bottom_sheet

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("assortmentId", this.assortmentId)
        result.putString("selectedCategory", this.selectedCategory)
        result.putBoolean("isAtHomeVenue", this.isAtHomeVenue)
        result.putInt("verticalId", this.verticalId)
        result.putString("verticalName", this.verticalName)
        return result
      }
  }

  private data class OpenSeeallBottomSheet(
    val assortmentId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.open_seeall_bottom_sheet

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("assortmentId", this.assortmentId)
        return result
      }
  }

  /**
   * Data-class equality compares categoriesList by array reference, so two directions built from
   * equal but separate arrays are not equal.
   */
  private data class OpenCategoriesFragment(
    val selectedCategory: String?,
    val category: CategoriesSubCategories,
    val categoriesList: Array<CategoriesAndSubCategoriesWithHeader>
  ) : NavDirections {
    override val actionId: Int = R.id.open_categories_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("selectedCategory", this.selectedCategory)
        // The check runs on the declared class, not on the instance, so the same branch is taken
        // every time. If neither branch applies, the exception is thrown when arguments is read,
        // not when the object is created.
        if (Parcelable::class.java.isAssignableFrom(CategoriesSubCategories::class.java)) {
          result.putParcelable("category", this.category as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CategoriesSubCategories::class.java))
            {
          result.putSerializable("category", this.category as Serializable)
        } else {
          throw UnsupportedOperationException(CategoriesSubCategories::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This call compiles only because the array's element type is Parcelable, so no runtime
        // check is needed here.
        result.putParcelableArray("categoriesList", this.categoriesList)
        return result
      }
  }

  /**
   * The defaults for both category fields are the four-letter text "null", not a Kotlin null.
   * Omitting them stores that text in the Bundle, whereas passing null stores a real null.
   */
  private data class GoToSaloonDetails(
    val selectedSubCategory: String? = "null",
    val selectedCategory: String? = "null",
    val locationId: Long,
    val assortmentId: Int = -1,
    val selectedSaloon: BeautyAvailableLocations?
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_saloon_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("selectedSubCategory", this.selectedSubCategory)
        result.putString("selectedCategory", this.selectedCategory)
        result.putLong("locationId", this.locationId)
        result.putInt("assortmentId", this.assortmentId)
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          // The nullable cast lets a null selectedSaloon be stored as null instead of failing the
          // cast.
          result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java))
            {
          result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
        } else {
          throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * With no arguments, this writes assortmentId -1 and fromAtHome false.
   */
  private data class OpenCartDialog(
    val assortmentId: Int = -1,
    val fromAtHome: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.open_cart_dialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("assortmentId", this.assortmentId)
        result.putBoolean("fromAtHome", this.fromAtHome)
        return result
      }
  }

  companion object {
    /**
     * The defaults match GoToSaloonDetails. locationId and selectedSaloon have no defaults, so
     * callers must always pass them, even when selectedSaloon is null.
     */
    fun goToSaloonDetails(
      selectedSubCategory: String? = "null",
      selectedCategory: String? = "null",
      locationId: Long,
      assortmentId: Int = -1,
      selectedSaloon: BeautyAvailableLocations?
    ): NavDirections = 
        GoToSaloonDetails(selectedSubCategory, selectedCategory, locationId, assortmentId,
        selectedSaloon)

    /**
     * This direction has no arguments and carries only the action id.
     */
    fun goToClearFilter(): NavDirections = ActionOnlyNavDirections(R.id.go_to_clear_filter)

    fun openBeautySearchGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.open_beauty_search_graph)

    fun openCartDialog(assortmentId: Int = -1, fromAtHome: Boolean = false): NavDirections =
        OpenCartDialog(assortmentId, fromAtHome)

    fun openCategoriesFragment(
      selectedCategory: String?,
      category: CategoriesSubCategories,
      categoriesList: Array<CategoriesAndSubCategoriesWithHeader>
    ): NavDirections = OpenCategoriesFragment(selectedCategory, category, categoriesList)

    fun openCategoryBottomSheet(
      assortmentId: Int,
      selectedCategory: String?,
      isAtHomeVenue: Boolean = false,
      verticalId: Int,
      verticalName: String
    ): NavDirections = OpenCategoryBottomSheet(assortmentId, selectedCategory, isAtHomeVenue, verticalId,
        verticalName)

    /**
     * The filter, see-all and sort directions each put just assortmentId under the key
     * "assortmentId". They differ only in the action id they use.
     */
    fun openFilterDialog(assortmentId: Int): NavDirections = OpenFilterDialog(assortmentId)

    fun openSeeallBottomSheet(assortmentId: Int): NavDirections = OpenSeeallBottomSheet(assortmentId)

    fun openSortDialog(assortmentId: Int): NavDirections = OpenSortDialog(assortmentId)
  }
}
