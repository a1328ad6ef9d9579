/*
 * The presenter offers populateView and logout, while the View adds no callbacks of its own beyond
 * BaseContract.View.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract

interface ProfileFragmentContract {

    interface Presenter : BaseContract.Presenter<View> {
        fun populateView()
        fun logout()
    }

    interface View : BaseContract.View
}
