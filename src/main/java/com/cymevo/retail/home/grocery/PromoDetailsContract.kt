/*
 * Defines the view and presenter contracts for the promotion details screen; the view receives
 * stores to display.
 */
package com.cymevo.retail.home.grocery

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.response.OnlineShoppingStore

interface PromoDetailsContract {
    interface View : BaseContract.View {
        fun populateStores(stores: List<OnlineShoppingStore>)
    }

    interface Presenter : BaseContract.Presenter<View> {
    }
}
