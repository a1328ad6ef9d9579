/*
 * Builds the navigation actions the offer tab can fire: each companion factory wraps its arguments
 * in a private data class that implements NavDirections. Each such class pairs a fixed action id
 * with a Bundle that is built anew every time arguments is read, keyed by the parameter names.
 * Object-typed arguments are stored as Parcelable or Serializable, depending on which interface
 * their class implements, and reading arguments throws if it implements neither.
 */
package com.cymevo.retail.offers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.model.enums.SearchFlowType
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to obtain directions.
 */
class TabOfferFragmentDirections private constructor() {
  companion object {
    /**
     * Only flowType is required; storeIds and productName default to null, and all four values go
     * into the bundle as given.
     */
    fun openSearch(
      storeIds: IntArray? = null,
      flowType: SearchFlowType,
      productName: String? = null,
      from: String = "",
    ): NavDirections = OpenSearch(storeIds, flowType, productName, from)

    fun goToStore(storeId: Int): NavDirections = GoToStore(storeId)

    /**
     * selectedSaloon has no default, so callers must pass it even when it is null; assortmentId
     * falls back to -1.
     */
    fun goToSaloonDetails(
      locationId: Long,
      assortmentId: Int = -1,
      selectedSaloon: BeautyAvailableLocations?,
    ): NavDirections = GoToSaloonDetails(locationId, assortmentId, selectedSaloon)
  }

  private data class OpenSearch(
    public val storeIds: IntArray? = null,
    public val flowType: SearchFlowType,
    public val productName: String? = null,
    public val from: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.open_search

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putIntArray("storeIds", this.storeIds)
        // The test looks at the class, not the instance, so the same branch runs on every call.
        if (Parcelable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
          result.putParcelable("flowType",
              this.flowType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
          result.putSerializable("flowType", this.flowType as Serializable)
        } else {
          // Reached only when the type is neither Parcelable nor Serializable; the failure shows
          // up when arguments is read, not when the factory builds the directions.
          throw UnsupportedOperationException(SearchFlowType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("productName", this.productName)
        result.putString("from", this.from)
        return result
      }
  }

  private data class GoToStore(
    public val storeId: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.go_to_store

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("storeId", this.storeId)
        return result
      }
  }

  private data class GoToSaloonDetails(
    public val locationId: Long,
    public val assortmentId: Int = -1,
    public val selectedSaloon: BeautyAvailableLocations?,
  ) : NavDirections {
    public override val actionId: Int = R.id.go_to_saloon_details

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putLong("locationId", this.locationId)
        result.putInt("assortmentId", this.assortmentId)
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          // The nullable cast lets a null selectedSaloon be stored as a null entry instead of
          // failing the cast.
          result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
        } else {
          throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }
  }
}
