/*
 * Declares the view and presenter sides of the browse-categories screen. The presenter loads
 * categories, optionally for a parent category id, and loads stores for a promo request. It also
 * takes the app flow type. The view receives category lists and the store list.
 */
package com.cymevo.retail.home.grocery.storelisting.browsecategories

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.architecture.BaseProgressContract
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.StoreListing

interface BrowseCategoriesContract {
    interface View : BaseProgressContract {
        fun showCategories(categories: List<Category>)
        fun addCategories(categories: List<Category>)
        fun setStores(stores : List<StoreListing>)
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * parentCategoryId defaults to null, so callers going through this interface may omit it.
         */
        fun loadCategories(potentialPromoRequest: PotentialPromoRequest, parentCategoryId: Int? = null)
        fun loadStores(potentialPromoRequest: PotentialPromoRequest)
        fun setFlowType(type : AppFlowType)
    }
}
