/*
 * Builds the navigation action R.id.go_to_saloon_details with its arguments. The public
 * goToSaloonDetails factory wraps the values in a private NavDirections, and the arguments getter
 * packs them into a new Bundle on every read. The outer class has a private constructor, so
 * callers only use the companion factory.
 */
package com.cymevo.retail.home.beauty.home.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import java.io.Serializable

class VisitAgainSeeAllDirections private constructor() {
  private data class GoToSaloonDetails(
    val locationId: Long,
    val assortmentId: Int = -1,
    val selectedSaloon: BeautyAvailableLocations?
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_saloon_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("locationId", this.locationId)
        result.putInt("assortmentId", this.assortmentId)
        // The branch depends on the declared type BeautyAvailableLocations, not on the value, so a
        // null selectedSaloon is stored as null under "selectedSaloon".
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
        } else {
          // This is reached only if BeautyAvailableLocations implements neither interface, and it
          // fails on every read of arguments.
          throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun goToSaloonDetails(
      locationId: Long,
      assortmentId: Int = -1,
      selectedSaloon: BeautyAvailableLocations?
    ): NavDirections = GoToSaloonDetails(
      locationId,
      assortmentId,
      selectedSaloon
    )
  }
}
