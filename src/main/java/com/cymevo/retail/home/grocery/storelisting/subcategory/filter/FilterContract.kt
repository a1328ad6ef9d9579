/*
 * Declares the screen contract for filtering a store subcategory: a view with separate setters for
 * brand, nutrition and promotion option lists, and a presenter with a single entry point that
 * takes the options and their context.
 */
package com.cymevo.retail.home.grocery.storelisting.subcategory.filter

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.SavedFilter
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.views.FilterView

interface FilterContract {

    interface View : BaseContract.View {
        fun setBrandsFilterOption(options: List<FilterView.FilterOption>)
        fun setNutritionsFilterOption(options: List<FilterView.FilterOption>)
        fun setPromotionFilterOption(options: List<FilterView.FilterOption>)
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * Callers must supply a saved filter, a picked-for-you type and a subcategory position
         * with every option list.
         */
        fun getAndFillFilterOptions(options: List<FilterView.FilterOption>, savedFilter: SavedFilter,
                                    pickedForYouType: PickedForYouType, subCategoryPosition: Int)
    }

}
