/*
 * Builds the navigation action that opens the search results screen with two id arrays and a
 * query. Callers can't construct the outer class, so they go through the companion factory and get
 * back a plain NavDirections. Its arguments Bundle is filled under keys equal to the property
 * names.
 */
package com.cymevo.retail.home.restaurant.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cymevo.retail.R

class SearchTopTrendingFragmentDirections private constructor() {
  companion object {
    public fun goToSearchResults(
      availableRestaurantDeliveryAreaIds: IntArray,
      availableRestaurantIds: IntArray,
      query: String
    ): NavDirections = GoToSearchResults(availableRestaurantDeliveryAreaIds,
        availableRestaurantIds, query)
  }

  private data class GoToSearchResults(
    @get:JvmName("getAvailableRestaurantDeliveryAreaIds")
    val availableRestaurantDeliveryAreaIds: IntArray,
    @get:JvmName("getAvailableRestaurantIds")
    val availableRestaurantIds: IntArray,
    @get:JvmName("getQuery")
    val query: String
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_search_results

    /**
     * A new Bundle is built on every read. The key strings must match the names the destination
     * uses to read its arguments.
     */
    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putIntArray("availableRestaurantDeliveryAreaIds",
            this.availableRestaurantDeliveryAreaIds)
        result.putIntArray("availableRestaurantIds", this.availableRestaurantIds)
        result.putString("query", this.query)
        return result
      }
  }
}
