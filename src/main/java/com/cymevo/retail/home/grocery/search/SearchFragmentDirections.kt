/*
 * Supplies the navigation actions available from the search screen. openSearchResults builds a
 * private OpenSearchResults that pairs the open_search_results action id with a Bundle of its
 * seven arguments. Every other companion function forwards its arguments unchanged to
 * NestedOnlineSearchGraphDirections and returns that result. The private constructor means callers
 * use only the companion functions.
 */
package com.cymevo.retail.home.grocery.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.NestedOnlineSearchGraphDirections
import com.cymevo.retail.R
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.Brands
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

public class SearchFragmentDirections private constructor() {
  /**
   * Immutable value for one navigation to search results; its Bundle is built only when arguments
   * is read.
   */
  private data class OpenSearchResults(
    public val stores: IntArray?,
    public val categories: Array<Category>?,
    public val subCategory: Category?,
    public val brand: Brands?,
    public val productName: String?,
    public val flowType: SearchFlowType,
    public val from: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.open_search_results

    /**
     * Builds a new Bundle on each read, keyed by the parameter names; a null stores, categories,
     * subCategory, brand or productName is written as a null entry rather than left out.
     */
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putIntArray("stores", this.stores)
        result.putParcelableArray("categories", this.categories)
        if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
          result.putParcelable("subCategory", this.subCategory)
        } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
          result.putSerializable("subCategory", this.subCategory as Serializable)
        } else {
          // This throw happens when arguments is read, not when the direction is created.
          throw UnsupportedOperationException(Category::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Brands::class.java)) {
          result.putParcelable("brand", this.brand)
        } else if (Serializable::class.java.isAssignableFrom(Brands::class.java)) {
          result.putSerializable("brand", this.brand as Serializable)
        } else {
          throw UnsupportedOperationException(Brands::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("productName", this.productName)
        // flowType goes through Parcelable or Serializable according to the runtime check, the
        // same way the fragment arguments store it.
        if (Parcelable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
          result.putParcelable("flowType", this.flowType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
          result.putSerializable("flowType", this.flowType as Serializable)
        } else {
          throw UnsupportedOperationException(SearchFlowType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // from is always written, as the empty string when the caller passes none.
        result.putString("from", this.from)
        return result
      }
  }

  public companion object {
    /**
     * Returns the direction from the nested search graph, so this screen can start that action.
     */
    public fun actionDepositeWaterFragment(): NavDirections {
      return NestedOnlineSearchGraphDirections.actionDepositeWaterFragment()
    }

    /**
     * product defaults to null, index to 0 and key to -1; all five values are passed through
     * unchanged.
     */
    public fun actionGlobalProductDetailsFragment(
      searchFlowType: SearchFlowType,
      product: RecommendedProduct? = null,
      listings: Array<StoreListing>?,
      index: Int = 0,
      key: Long = -1
    ): NavDirections =
        NestedOnlineSearchGraphDirections.actionGlobalProductDetailsFragment(searchFlowType,
        product, listings, index, key)

    public fun openAssortmentDetails(): NavDirections {
      return NestedOnlineSearchGraphDirections.openAssortmentDetails()
    }

    /**
     * Both arguments may be null and are forwarded as given.
     */
    public fun openPromoDetails(onlineShoppingStores: Array<OnlineShoppingStore>?, promotion: Promotion?):
        NavDirections = NestedOnlineSearchGraphDirections.openPromoDetails(onlineShoppingStores,
        promotion)

    /**
     * All four arguments are required and non-null and are forwarded as given.
     */
    public fun openRating(
      supermarketId: Long,
      venueName: String,
      totalReviews: Long,
      appointments: Array<String>
    ): NavDirections = NestedOnlineSearchGraphDirections.openRating(supermarketId, venueName,
        totalReviews, appointments)

    /**
     * Only stores the values; Bundle writing and the type checks wait until the navigator reads
     * arguments, so an unsupported type surfaces then.
     */
    public fun openSearchResults(
      stores: IntArray?,
      categories: Array<Category>?,
      subCategory: Category?,
      brand: Brands?,
      productName: String?,
      flowType: SearchFlowType,
      from: String = ""
    ): NavDirections = OpenSearchResults(stores, categories, subCategory, brand, productName,
        flowType, from)
  }
}
