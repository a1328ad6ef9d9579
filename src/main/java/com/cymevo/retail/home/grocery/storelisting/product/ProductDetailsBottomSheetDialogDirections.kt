/*
 * Supplies the navigation actions the product details sheet can trigger, forwarding every call
 * unchanged to NestedOnlineSearchGraphDirections. The private constructor and companion-only
 * functions mean it is used statically and never instantiated.
 */
package com.cymevo.retail.home.grocery.storelisting.product

import androidx.navigation.NavDirections
import com.cymevo.retail.NestedOnlineSearchGraphDirections
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

public class ProductDetailsBottomSheetDialogDirections private constructor() {
  public companion object {
    /**
     * The defaults (null product, position 0, barcode -1L) mirror
     * ProductDetailsBottomSheetDialogArgs, so omitted values arrive as the same defaults the
     * receiver would use.
     */
    public fun actionGlobalProductDetailsFragment(
      searchFlowType: SearchFlowType,
      product: RecommendedProduct? = null,
      stores: Array<StoreListing>?,
      imagePosition: Int = 0,
      productBarcode: Long = -1L
    ): NavDirections =
        NestedOnlineSearchGraphDirections.actionGlobalProductDetailsFragment(searchFlowType,
        product, stores, imagePosition, productBarcode)

    public fun openRating(
      venueId: Long,
      venueName: String,
      productId: Long,
      appointments: Array<String>
    ): NavDirections = NestedOnlineSearchGraphDirections.openRating(venueId, venueName, productId,
        appointments)

    public fun openAssortmentDetails(): NavDirections =
        NestedOnlineSearchGraphDirections.openAssortmentDetails()

    /**
     * Both arguments are nullable and are passed through as given.
     */
    public fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promotion: Promotion?):
        NavDirections = NestedOnlineSearchGraphDirections.openPromoDetails(stores, promotion)

    public fun actionDepositeWaterFragment(): NavDirections =
        NestedOnlineSearchGraphDirections.actionDepositeWaterFragment()
  }
}
