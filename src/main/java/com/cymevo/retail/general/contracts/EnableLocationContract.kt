/*
 * Defines the view/presenter pair for enabling location: the presenter saves the current location,
 * and the view switches to the main screen.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract

interface EnableLocationContract {

    interface View : BaseContract.View {
        fun switchToMainActivity(locationSelectionOn: Boolean = false)

    }

    interface Presenter : BaseContract.Presenter<EnableLocationContract.View> {
        fun saveCurrentLocation()


    }

}
