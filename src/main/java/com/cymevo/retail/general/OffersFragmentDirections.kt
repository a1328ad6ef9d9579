/*
 * Builds the NavDirections objects used to navigate away from the offers screen, each pairing a
 * navigation action id with a Bundle of arguments. Private data classes hold the typed arguments
 * and pack them into a fresh Bundle each time their arguments property is read. The companion
 * factory functions are the only way callers create these objects. Several factories forward to
 * TabDiscountsGraphDirections for actions defined across the discounts graph, and selectLocation
 * uses ActionOnlyNavDirections because it carries no arguments.
 */
package com.cymevo.retail.general

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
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
 * The private constructor means no instance is ever created; callers go through the companion
 * object only.
 */
class OffersFragmentDirections private constructor() {
  private data class OffersToStoreDetails(
    val store: StoreListing
  ) : NavDirections {
    override val actionId: Int get() = R.id.offersToStoreDetails

    /**
     * A new Bundle is built on every read, so changes to the store object after construction show
     * up in later reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The check is made on the declared class, not the runtime value, and Parcelable is tried
      // first. If StoreListing implemented both interfaces, putParcelable would be used.
      if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
        result.putParcelable("store", this.store as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
        result.putSerializable("store", this.store as Serializable)
      } else {
        // This error is raised when arguments is read, not when the directions object is created,
        // so a bad argument type only fails at navigation time.
        throw UnsupportedOperationException(StoreListing::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class OpenCategoryDetails(
    val stores: Array<StoreListing>?,
    val category: Category?
  ) : NavDirections {
    override val actionId: Int get() = R.id.open_category_details

    override val arguments: Bundle get() {
      val result = Bundle()
      // stores is nullable and is passed on without a check. The string keys used here are the
      // names the receiving side must look up.
      result.putParcelableArray("stores", this.stores)
      if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
        // The nullable cast lets a null category through without a cast failure.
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
   * These defaults match the ones on the SearchFragment and openSearch factories, so a change to
   * one set should be copied to the others.
   */
  private data class SearchFragment(
    val storeIds: IntArray? = null,
    val flowType: SearchFlowType = SearchFlowType.ONLINE_GLOBAL,
    val productName: String? = null,
    val from: String = ""
  ) : NavDirections {
    override val actionId: Int get() = R.id.SearchFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putIntArray("storeIds", this.storeIds)
      // Unlike the other classes, there is no else branch here. If neither check passes, the
      // flowType key is left out of the Bundle instead of raising an error.
      if (Parcelable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
        result.putParcelable("flowType", this.flowType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
        result.putSerializable("flowType", this.flowType as Serializable)
      }
      result.putString("productName", this.productName)
      result.putString("from", this.from)
      return result
    }
  }

  private data class ActionOffersFragmentToPickedForYouOnlineShoppingFragment2(
    val type: PickedForYouType,
    val stores: Array<StoreListing>,
    val category: Category?
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_OffersFragment_to_pickedForYouOnlineShoppingFragment2

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PickedForYouType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PickedForYouType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException(PickedForYouType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // stores is non-null in this action, unlike in OpenCategoryDetails, so the array is always
      // present.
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
    /**
     * Forwards to the graph-level directions, so the action id and Bundle come from
     * TabDiscountsGraphDirections.
     */
    fun actionDepositeWaterFragment(): NavDirections =
        TabDiscountsGraphDirections.actionDepositeWaterFragment()

    fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promotion: Promotion?):
        NavDirections = TabDiscountsGraphDirections.openPromoDetails(stores, promotion)

    fun openSearch(
      storeIds: IntArray? = null,
      flowType: SearchFlowType = SearchFlowType.ONLINE_GLOBAL,
      productName: String? = null,
      from: String = ""
    ): NavDirections = TabDiscountsGraphDirections.openSearch(storeIds, flowType, productName,
        from)

    fun openRating(): NavDirections = TabDiscountsGraphDirections.openRating()

    fun openAssortmentDetails(): NavDirections =
        TabDiscountsGraphDirections.openAssortmentDetails()

    /**
     * store is required, and its Bundle type is chosen when arguments is read.
     */
    fun offersToStoreDetails(store: StoreListing): NavDirections = OffersToStoreDetails(store)

    fun selectLocation(): NavDirections = ActionOnlyNavDirections(R.id.select_location)

    /**
     * Takes the same parameters and defaults as openSearch above.
     */
    fun SearchFragment(
      storeIds: IntArray? = null,
      flowType: SearchFlowType = SearchFlowType.ONLINE_GLOBAL,
      productName: String? = null,
      from: String = ""
    ): NavDirections = OffersFragmentDirections.SearchFragment(storeIds, flowType, productName,
        from)

    fun openCategoryDetails(stores: Array<StoreListing>?, category: Category?):
        NavDirections = OpenCategoryDetails(stores, category)

    /**
     * type and stores are required, while category may be null.
     */
    fun actionOffersFragmentToPickedForYouOnlineShoppingFragment2(
      type: PickedForYouType,
      stores: Array<StoreListing>,
      category: Category?
    ): NavDirections = ActionOffersFragmentToPickedForYouOnlineShoppingFragment2(type, stores,
        category)

    /**
     * listings has no default, so it must always be given, even as null. For example, passing only
     * searchFlowType and listings produces position 0 and productId -1.
     */
    fun actionGlobalProductDetailsFragment(
      searchFlowType: SearchFlowType,
      product: RecommendedProduct? = null,
      listings: Array<StoreListing>?,
      position: Int = 0,
      productId: Long = -1L
    ): NavDirections = TabDiscountsGraphDirections.actionGlobalProductDetailsFragment(searchFlowType,
        product, listings, position, productId)
  }
}
