/*
 * Supplies the navigation actions of the nested online search graph through companion factories.
 * Two of them carry no arguments and use ActionOnlyNavDirections. The other three wrap their
 * values in private data classes whose arguments getter writes each field under its own key into a
 * new Bundle. Non-null parameters must be supplied by callers, while nullable ones default to null
 * or pass null through.
 */
package com.cymevo.retail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

class NestedOnlineSearchGraphDirections private constructor() {
  /**
   * Because stores is an array, the generated equals and hashCode compare it by reference. Two
   * instances holding equal stores in different arrays are therefore not equal.
   */
  private data class ActionGlobalProductDetailsFragment(
    val searchFlowType: SearchFlowType,
    val product: RecommendedProduct? = null,
    val stores: Array<StoreListing>?,
    val imagePosition: Int = 0,
    val productBarcode: Long = -1L
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_productDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // searchFlowType is required, so a type matching neither interface throws here. The
        // nullable product below is instead left out of the Bundle in that case.
        if (Parcelable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
          result.putParcelable("searchFlowType", this.searchFlowType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
          result.putSerializable("searchFlowType", this.searchFlowType as Serializable)
        } else {
          throw UnsupportedOperationException(SearchFlowType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RecommendedProduct::class.java)) {
          result.putParcelable("product", this.product as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RecommendedProduct::class.java)) {
          result.putSerializable("product", this.product as Serializable?)
        }
        // This call compiles only because StoreListing is a Parcelable subtype. A null array is
        // stored as a null entry under "stores".
        result.putParcelableArray("stores", this.stores)
        result.putInt("imagePosition", this.imagePosition)
        // With the factory default, -1 is written here unchanged whenever no barcode is passed.
        result.putLong("productBarcode", this.productBarcode)
        return result
      }
  }

  private data class OpenPromoDetails(
    val stores: Array<OnlineShoppingStore>?,
    val promotion: Promotion?
  ) : NavDirections {
    override val actionId: Int = R.id.open_promo_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelableArray("stores", this.stores)
        // promotion is nullable, yet this chain still ends in a throw. A Promotion type that is
        // neither Parcelable nor Serializable fails even when the value is null.
        if (Parcelable::class.java.isAssignableFrom(Promotion::class.java)) {
          result.putParcelable("promotion", this.promotion as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Promotion::class.java)) {
          result.putSerializable("promotion", this.promotion as Serializable?)
        } else {
          throw UnsupportedOperationException(Promotion::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class OpenRating(
    val bookingId: Long,
    val venueName: String,
    val venueId: Long,
    val appointments: Array<String>
  ) : NavDirections {
    override val actionId: Int = R.id.open_rating

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("bookingId", this.bookingId)
        result.putString("venueName", this.venueName)
        result.putLong("venueId", this.venueId)
        result.putStringArray("appointments", this.appointments)
        return result
      }
  }

  companion object {
    /**
     * ActionOnlyNavDirections supplies just the action id and an empty Bundle.
     */
    fun openAssortmentDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.open_assortment_details)

    fun actionDepositeWaterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_deposite_waterFragment)

    /**
     * stores has no default even though it follows the defaulted product. Callers who omit product
     * must therefore pass stores by name.
     */
    fun actionGlobalProductDetailsFragment(
      searchFlowType: SearchFlowType,
      product: RecommendedProduct? = null,
      stores: Array<StoreListing>?,
      imagePosition: Int = 0,
      productBarcode: Long = -1L
    ): NavDirections = ActionGlobalProductDetailsFragment(searchFlowType, product, stores,
            imagePosition, productBarcode)

    fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promotion: Promotion?): NavDirections
        = OpenPromoDetails(stores, promotion)

    fun openRating(
      bookingId: Long,
      venueName: String,
      venueId: Long,
      appointments: Array<String>
    ): NavDirections = OpenRating(bookingId, venueName, venueId, appointments)
  }
}
