/*
 * Lists the navigation actions available from the review screen. Every function only forwards to
 * NestedOnlineSearchGraphDirections, so these are the enclosing graph's global actions rather than
 * actions of this fragment. The private constructor means the class is used only through its
 * companion.
 */
package com.cymevo.retail.home.review

import androidx.navigation.NavDirections
import com.cymevo.retail.NestedOnlineSearchGraphDirections
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

class SubmitReviewFragmentDirections private constructor() {
  companion object {
    /**
     * Takes the same four values, in the same order, as SubmitReviewFragmentArgs.
     */
    fun openRating(
      bookingId: Long,
      venueName: String,
      venueId: Long,
      appointments: Array<String>
    ): NavDirections = NestedOnlineSearchGraphDirections.openRating(bookingId, venueName, venueId,
        appointments)

    fun openAssortmentDetails(): NavDirections = NestedOnlineSearchGraphDirections.openAssortmentDetails()

    fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promotion: Promotion?): NavDirections =
        NestedOnlineSearchGraphDirections.openPromoDetails(stores, promotion)

    fun actionDepositeWaterFragment(): NavDirections = NestedOnlineSearchGraphDirections.actionDepositeWaterFragment()

    /**
     * When omitted, product defaults to null, imagePosition to 0 and productBarcode to -1.
     */
    fun actionGlobalProductDetailsFragment(
      searchFlowType: SearchFlowType,
      product: RecommendedProduct? = null,
      stores: Array<StoreListing>?,
      imagePosition: Int = 0,
      productBarcode: Long = -1L
    ): NavDirections = NestedOnlineSearchGraphDirections.actionGlobalProductDetailsFragment(searchFlowType, product, stores,
        imagePosition, productBarcode)
  }
}
