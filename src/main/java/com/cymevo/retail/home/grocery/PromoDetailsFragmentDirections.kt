/*
 * Builds the navigation actions that lead away from the promo details screen. Every factory in the
 * companion object except openStoreScreen just forwards its arguments to
 * NestedOnlineSearchGraphDirections. openStoreScreen instead returns a private data class that
 * packs the store id, order flow and deep link into a Bundle. That Bundle is paired with the
 * R.id.open_store_screen action id.
 */
package com.cymevo.retail.home.grocery

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.NestedOnlineSearchGraphDirections
import com.cymevo.retail.R
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only way to use this class.
 */
class PromoDetailsFragmentDirections private constructor() {
  private data class OpenStoreScreen(
    val storeId: Int,
    public val orderFlow: OrderFlow,
    public val deepLink: DeepLinkEnum = DeepLinkEnum.NONE
  ) : NavDirections {
    /**
     * Each time it is read, the getter builds a new Bundle under the keys storeId, orderFlow and
     * deepLink.
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("storeId", this.storeId)
      // The check runs on the class at runtime. A Kotlin enum that is not Parcelable falls through
      // to the Serializable branch, because every enum implements Serializable.
      if (Parcelable::class.java.isAssignableFrom(OrderFlow::class.java)) {
        result.putParcelable("orderFlow", this.orderFlow as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OrderFlow::class.java)) {
        result.putSerializable("orderFlow", this.orderFlow as Serializable)
      } else {
        // This throws only when OrderFlow is neither Parcelable nor Serializable, so the error
        // shows up when the arguments are read, not when the object is built.
        throw UnsupportedOperationException(OrderFlow::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Unlike orderFlow, this has no else branch. If DeepLinkEnum implements neither interface,
      // the deepLink key is left out and nothing is thrown.
      if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
        result.putParcelable("deepLink", this.deepLink as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
        result.putSerializable("deepLink", this.deepLink as Serializable)
      }
      return result
    }

    public override val actionId: Int get() = R.id.open_store_screen
  }

  public companion object {
    /**
     * Each of these forwards to the graph-level action of the same name, so those actions are
     * reachable from this screen with the same arguments.
     */
    public fun actionDepositeWaterFragment(): NavDirections =
        NestedOnlineSearchGraphDirections.actionDepositeWaterFragment()

    public fun actionGlobalProductDetailsFragment(
      searchFlowType: SearchFlowType,
      product: RecommendedProduct? = null,
      listings: Array<StoreListing>?,
      pricePerUnit: Int = 0,
      price: Long = -1L
    ): NavDirections =
        NestedOnlineSearchGraphDirections.actionGlobalProductDetailsFragment(searchFlowType, product,
        listings, pricePerUnit, price)

    public fun openAssortmentDetails(): NavDirections =
        NestedOnlineSearchGraphDirections.openAssortmentDetails()

    public fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promotion: Promotion?):
        NavDirections = NestedOnlineSearchGraphDirections.openPromoDetails(stores, promotion)

    public fun openRating(
      venueId: Long,
      venueName: String,
      appointmentId: Long,
      appointments: Array<String>
    ): NavDirections = NestedOnlineSearchGraphDirections.openRating(venueId, venueName,
        appointmentId, appointments)

    /**
     * Passing only storeId and orderFlow gives DeepLinkEnum.NONE for the deep link.
     */
    public fun openStoreScreen(
      storeId: Int,
      orderFlow: OrderFlow,
      deepLink: DeepLinkEnum = DeepLinkEnum.NONE
    ): NavDirections = OpenStoreScreen(storeId, orderFlow, deepLink)

  }
}
