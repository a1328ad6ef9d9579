/*
 * Defines a view interface for the order receipt with no members and no presenter.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract

interface OnlineShoppingOrderReceiptContract {

    interface View : BaseContract.View {}
}
