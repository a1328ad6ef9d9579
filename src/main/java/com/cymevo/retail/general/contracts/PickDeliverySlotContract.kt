/*
 * Declares an empty view and presenter pair that adds nothing to the BaseContract members.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract

interface PickDeliverySlotContract {

    interface View : BaseContract.View

    interface Presenter : BaseContract.Presenter<View>

}
