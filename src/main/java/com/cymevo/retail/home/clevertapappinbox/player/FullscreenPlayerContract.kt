/*
 * Declares empty View and Presenter contracts that type the fullscreen player's base classes.
 */
package com.cymevo.retail.home.clevertapappinbox.player

import com.cymevo.retail.architecture.BaseContract

class FullscreenPlayerContract : BaseContract{

    interface View : BaseContract.View {

    }

    interface Presenter : BaseContract.Presenter<View> {

    }

}
