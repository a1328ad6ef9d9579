/*
 * Pairs a presenter typed to this screen's View with a View that extends BaseProgressContract.
 */
package com.cymevo.retail.home.grocery.storelisting

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.architecture.BaseProgressContract

interface OnlineShoppingStoreDetailContract {
    interface Presenter : BaseContract.Presenter<View>

    interface View : BaseProgressContract
}
