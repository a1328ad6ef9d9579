/*
 * Defines an empty view/presenter pair for camera access; neither interface declares anything
 * beyond BaseContract.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract

interface AllowCameraAccessContract {

    interface View : BaseContract.View {

    }

    interface Presenter : BaseContract.Presenter<AllowCameraAccessContract.View> {
    }

}
