/*
 * Defines an empty view/presenter pair for the intro screen, adding nothing to BaseContract.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract

interface IntroActivityContract {

    interface View : BaseContract.View 

    interface Presenter : BaseContract.Presenter<IntroActivityContract.View> {
          
    }

}
