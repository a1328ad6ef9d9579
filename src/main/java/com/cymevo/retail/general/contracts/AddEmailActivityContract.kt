/*
 * Defines the view/presenter pair for adding an email with a marketing opt-in flag; the view
 * either shows a Throwable or closes the screen.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract

interface AddEmailActivityContract {

    interface View : BaseContract.View {
        fun showError(throwable: Throwable)

        fun closeActivity()
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun addEmail(email: String, marketingOptIn: Boolean)

    }

}
