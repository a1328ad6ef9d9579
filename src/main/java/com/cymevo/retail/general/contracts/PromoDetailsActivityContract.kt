/*
 * Pairs a promotion detail view with a presenter that takes a Promotion and reports its stores
 * through populateStores.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.response.StoreListing

interface PromoDetailsActivityContract {

    interface View : BaseContract.View {
        fun populateStores(stores: List<StoreListing>)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun setPromotion(promotion: Promotion)
    }
}
