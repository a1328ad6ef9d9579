/*
 * Connects an alert dialog's buttons to checkout: confirming cancels the order through the
 * fragment's view model, and declining does nothing.
 */
package com.cymevo.retail.home.grocery.checkout

import com.cymevo.retail.utils.AlertDialogsClickListener

class CancelOrderListener(private val fragment: OnlineShoppingCheckoutFragment) :
    AlertDialogsClickListener {
    override fun setPositiveButton() {
        fragment.viewModel.cancelOrder()
    }

    override fun setNegativeButton() {
        // Nothing to do on the negative button
    }
}
