/*
 * Builds the navigation actions that lead away from the store landing screen. Two private data
 * classes each pair a fixed action id with their arguments, and they pack those arguments into a
 * new Bundle every time `arguments` is read. The companion functions create these objects. The
 * remaining companion functions pass their arguments through to TabDiscountsGraphDirections
 * unchanged.
 */
package com.cymevo.retail.general

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.TabDiscountsGraphDirections
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

/**
 * The private constructor means instances exist only through the companion functions below.
 */
class StoreLandingFragmentDirections private constructor() {
  private data class OpenPickedForYouScreen(
    val type: PickedForYouType,
    val stores: Array<StoreListing>,
    val category: Category?
  ) : NavDirections {
    override val actionId: Int = R.id.open_picked_for_you_screen

    /**
     * Builds a new Bundle on every read, so later changes to the stores array show up in the next
     * read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage call is picked at runtime: putParcelable if the type implements Parcelable,
        // otherwise putSerializable. A Kotlin enum class implements Serializable, so an enum takes
        // the second branch.
        if (Parcelable::class.java.isAssignableFrom(PickedForYouType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PickedForYouType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          // This exception is raised only when `arguments` is read, not when the object is built.
          throw UnsupportedOperationException(PickedForYouType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The array goes in as it is, under the key "stores".
        result.putParcelableArray("stores", this.stores)
        if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
          // A null category passes the cast as null, so the key is stored with a null value rather
          // than left out.
          result.putParcelable("category", this.category as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
          result.putSerializable("category", this.category as Serializable?)
        } else {
          throw UnsupportedOperationException(Category::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Unlike the picked-for-you action, this one carries no type and allows a null stores array.
   */
  private data class OpenCategoryDetails(
    val stores: Array<StoreListing>?,
    val category: Category?
  ) : NavDirections {
    override val actionId: Int = R.id.open_category_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null stores array is stored as a null value under "stores".
        result.putParcelableArray("stores", this.stores)
        if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
          result.putParcelable("category", this.category as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
          result.putSerializable("category", this.category as Serializable?)
        } else {
          throw UnsupportedOperationException(Category::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun openCategoryDetails(stores: Array<StoreListing>?, category: Category?): NavDirections =
        OpenCategoryDetails(stores, category)

    fun openPickedForYouScreen(
      type: PickedForYouType,
      stores: Array<StoreListing>,
      category: Category?
    ): NavDirections = OpenPickedForYouScreen(type, stores, category)

    fun actionDepositeWaterFragment(): NavDirections =
        TabDiscountsGraphDirections.actionDepositeWaterFragment()

    fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promotion: Promotion?): NavDirections =
        TabDiscountsGraphDirections.openPromoDetails(stores, promotion)

    fun openAssortmentDetails(): NavDirections =
        TabDiscountsGraphDirections.openAssortmentDetails()

    /**
     * The defaults for product, position and duration are applied here before the call is passed
     * on.
     */
    fun actionGlobalProductDetailsFragment(
      searchFlowType: SearchFlowType,
      product: RecommendedProduct? = null,
      listings: Array<StoreListing>?,
      position: Int = 0,
      duration: Long = -1L
    ): NavDirections = TabDiscountsGraphDirections.actionGlobalProductDetailsFragment(searchFlowType,
        product, listings, position, duration)

    /**
     * The four parameters go to TabDiscountsGraphDirections.openSearch in the same order, with
     * defaults filled in where the caller leaves them out.
     */
    fun openSearch(
      firstCategoryFilter: IntArray? = null,
      flowType: SearchFlowType = SearchFlowType.ONLINE_GLOBAL,
      searchQuery: String? = null,
      from: String = ""
    ): NavDirections = TabDiscountsGraphDirections.openSearch(firstCategoryFilter, flowType,
        searchQuery, from)

    /**
     * Takes no arguments and returns the graph's rating action as it is.
     */
    fun openRating(): NavDirections = TabDiscountsGraphDirections.openRating()
  }
}
