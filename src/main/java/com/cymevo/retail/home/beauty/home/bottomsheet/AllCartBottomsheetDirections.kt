/*
 * Builds the navigation action from the cart sheet to salon details. The private data class holds
 * the argument values, and goToSaloonDetails is the only way to create it, returned as plain
 * NavDirections. The Bundle is rebuilt each time arguments is read, keyed by each parameter's
 * name, including locationId as a Long and the selected venue.
 */
package com.cymevo.retail.home.beauty.home.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import java.io.Serializable

class AllCartBottomsheetDirections private constructor() {
    private data class GoToSaloonDetails(
        val selectedSubCategory: String? = "null",
        val selectedCategory: String? = "null",
        val locationId: Long,
        val assortmentId: Int = -1,
        val selectedSaloon: BeautyAvailableLocations?
    ) : NavDirections {
        override val actionId: Int get() = R.id.go_to_saloon_details

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("selectedSubCategory", this.selectedSubCategory)
            result.putString("selectedCategory", this.selectedCategory)
            result.putLong("locationId", this.locationId)
            result.putInt("assortmentId", this.assortmentId)
            // Whether to store the venue as Parcelable or Serializable is decided at runtime from
            // BeautyAvailableLocations' class. A null selectedSaloon is stored as null either way.
            // If the class implements neither, reading arguments during navigate throws.
            if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                result.putSerializable("selectedSaloon",
                        this.selectedSaloon as java.io.Serializable?)
            } else {
                throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun goToSaloonDetails(
            selectedSubCategory: String? = "null",
            selectedCategory: String? = "null",
            locationId: Long,
            assortmentId: Int = -1,
            selectedSaloon: BeautyAvailableLocations?
        ): NavDirections = GoToSaloonDetails(
            selectedSubCategory,
            selectedCategory,
            locationId,
            assortmentId,
            selectedSaloon
        )
    }
}
