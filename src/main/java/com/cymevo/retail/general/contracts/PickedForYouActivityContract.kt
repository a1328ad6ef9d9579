/*
 * Connects a promotions screen to a presenter that loads products by page and hands them to
 * populatePromos.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.response.RecommendedProduct

interface PickedForYouActivityContract {

    interface View : BaseContract.View {
        fun hideProgressDialog()
        fun populatePromos(products: List<RecommendedProduct>)
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * page is nullable, so a caller may request products without giving a page.
         */
        fun getProductInfo(page: Int?)
    }
}
