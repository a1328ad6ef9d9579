/*
 * Builds the navigation requests for the at-home screen: each companion factory returns a
 * NavDirections that pairs one R.id action with a Bundle of arguments for a navigate call. Actions
 * that carry data use private data classes that hold the values and build the Bundle when
 * arguments is read, keyed by the parameter names. The two actions without data use
 * ActionOnlyNavDirections instead. Object-typed arguments are stored as Parcelable or
 * Serializable, chosen by a runtime type check, and the private constructor leaves the factories
 * as the only entry point.
 */
package com.cymevo.retail.home.beauty.home.athome

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import com.cymevo.retail.home.beauty.model.CategoriesSubCategories
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.model.enums.OrderFlow
import java.io.Serializable

/**
 * The private constructor stops instances of the outer class from being created, so callers go
 * through the companion object.
 */
class AtHomeFragmentDirections private constructor() {
    private data class OpenCategoryBottomSheet(
        val assortmentId: Int,
        val selectedCategory: String?,
        val isAtHomeVenue: Boolean = false,
        val verticalId: Int,
        val verticalName: String
    ) : NavDirections {
        override val actionId: Int = R.id.open_category_bottom_sheet

        override val arguments: Bundle
            get() {
                // Each read of arguments builds a new Bundle from the stored fields, so later
                // changes to one Bundle do not reach another.
                val result = Bundle()
                result.putInt("assortmentId", this.assortmentId)
                result.putString("selectedCategory", this.selectedCategory)
                result.putBoolean("isAtHomeVenue", this.isAtHomeVenue)
                result.putInt("verticalId", this.verticalId)
                result.putString("verticalName", this.verticalName)
                return result
            }
    }

    private data class OpenSeeallBottomSheet(
        val assortmentId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.open_seeall_bottom_sheet

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("assortmentId", this.assortmentId)
                return result
            }
    }

    private data class OpenCategoriesFragment(
        val selectedCategory: String?,
        val category: CategoriesSubCategories,
        val categoriesList: Array<CategoriesAndSubCategoriesWithHeader>
    ) : NavDirections {
        override val actionId: Int = R.id.open_categories_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("selectedCategory", this.selectedCategory)
                // The check depends only on the declared type, so the same branch runs on every
                // call; if neither interface applies, the exception is thrown when arguments is
                // read, not when the direction is created.
                if (Parcelable::class.java.isAssignableFrom(CategoriesSubCategories::class.java)) {
                    result.putParcelable("category", Parcelable::class.java.cast(this.category))
                } else if (Serializable::class.java.isAssignableFrom(CategoriesSubCategories::class.java)) {
                    result.putSerializable("category", Serializable::class.java.cast(this.category))
                } else {
                    throw UnsupportedOperationException(CategoriesSubCategories::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The array goes in as a Parcelable array, so its element type has to be
                // Parcelable; the array is not copied.
                result.putParcelableArray("categoriesList", this.categoriesList)
                return result
            }
    }

    private data class OpenBeautySearchGraph(
        val isAtHomeVenue: Boolean = false,
        val isSwanEXclusiveEnabledForSalon: Boolean = false,
        val channelId: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.open_beauty_search_graph

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isAtHomeVenue", this.isAtHomeVenue)
                result.putBoolean("isSwanEXclusiveEnabledForSalon", this.isSwanEXclusiveEnabledForSalon)
                result.putInt("channelId", this.channelId)
                return result
            }
    }

    /**
     * As a data class, two directions with equal fields compare equal, but its array field
     * compares by reference.
     */
    private data class GoToSaloonDetails(
        val locationId: Long,
        val selectedCategory: String? = "null",
        val assortmentId: Int = -1,
        val selectedSaloon: BeautyAvailableLocations?,
        val orderFlow: OrderFlow = OrderFlow.SIMPLE_ORDER,
        val servicesList: Array<Services>?=null
    ) : NavDirections {
        override val actionId: Int = R.id.go_to_saloon_details

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("locationId", this.locationId)
                result.putString("selectedCategory", this.selectedCategory)
                result.putInt("assortmentId", this.assortmentId)
                if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                    // Class.cast passes null through, so a null selectedSaloon is stored under its
                    // key as a null value.
                    result.putParcelable("selectedSaloon", Parcelable::class.java.cast(this.selectedSaloon))
                } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                    result.putSerializable("selectedSaloon", Serializable::class.java.cast(this.selectedSaloon))
                } else {
                    throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike the checks for the other object arguments, this chain has no else branch:
                // if OrderFlow were neither Parcelable nor Serializable, the orderFlow key would
                // be left out and nothing would be thrown.
                if (Parcelable::class.java.isAssignableFrom(OrderFlow::class.java)) {
                    result.putParcelable("orderFlow", this.orderFlow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OrderFlow::class.java)) {
                    result.putSerializable("orderFlow", this.orderFlow as Serializable)
                }
                // A null servicesList is stored as a null array under its key.
                result.putParcelableArray("servicesList", this.servicesList)
                return result
            }
    }

    private data class OpenCartDialog(
        val assortmentId: Int = -1,
        val fromAtHome: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.open_cart_dialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("assortmentId", this.assortmentId)
                result.putBoolean("fromAtHome", this.fromAtHome)
                return result
            }
    }

    /**
     * The factories take the same parameters and defaults as the classes they build. For example,
     * openCartDialog() yields assortmentId -1 and fromAtHome false.
     */
    companion object {
        fun openCategoryBottomSheet(
            assortmentId: Int,
            selectedCategory: String?,
            isAtHomeVenue: Boolean = false,
            verticalId: Int,
            verticalName: String
        ): NavDirections = OpenCategoryBottomSheet(assortmentId, selectedCategory, isAtHomeVenue,
                verticalId, verticalName)

        /**
         * ActionOnlyNavDirections carries only the action id, so its arguments Bundle is empty.
         */
        fun goToClearFilter(): NavDirections = ActionOnlyNavDirections(R.id.go_to_clear_filter)

        fun openSeeallBottomSheet(assortmentId: Int): NavDirections =
                OpenSeeallBottomSheet(assortmentId)

        fun openCategoriesFragment(
            selectedCategory: String?,
            category: CategoriesSubCategories,
            categoriesList: Array<CategoriesAndSubCategoriesWithHeader>
        ): NavDirections = OpenCategoriesFragment(selectedCategory, category, categoriesList)

        fun openBookAgainOverview(): NavDirections = ActionOnlyNavDirections(R.id.open_book_again_overview)

        fun openBeautySearchGraph(
            isAtHomeVenue: Boolean = false,
            isSwanEXclusiveEnabledForSalon: Boolean = false,
            channelId: Int = -1
        ): NavDirections = OpenBeautySearchGraph(isAtHomeVenue, isSwanEXclusiveEnabledForSalon,
                channelId)

        fun goToSaloonDetails(
            locationId: Long,
            selectedCategory: String? = "null",
            assortmentId: Int = -1,
            selectedSaloon: BeautyAvailableLocations?,
            orderFlow: OrderFlow = OrderFlow.SIMPLE_ORDER,
            servicesList: Array<Services>?=null
        ): NavDirections = GoToSaloonDetails(locationId, selectedCategory, assortmentId,
                selectedSaloon, orderFlow, servicesList)

        fun openCartDialog(assortmentId: Int = -1, fromAtHome: Boolean = false): NavDirections =
                OpenCartDialog(assortmentId, fromAtHome)
    }
}
