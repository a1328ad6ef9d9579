/*
 * A dialog listener whose positive button asks the fragment's view model to cancel the order edit,
 * while the negative button does nothing.
 */
package com.cymevo.retail.home.grocery.cart

import com.cymevo.retail.utils.AlertDialogsClickListener

class CancelEditOrderListener internal constructor(private val fragment: OnlineShoppingCartFragment) :
    AlertDialogsClickListener {
    override fun setPositiveButton() {
        fragment.viewModel.cancelEditOrder()
    }

    override fun setNegativeButton() {
    }
}
