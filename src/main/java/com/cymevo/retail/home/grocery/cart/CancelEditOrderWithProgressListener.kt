/*
 * A dialog listener whose positive button shows the fragment's modal progress before cancelling
 * the order edit, while the negative button does nothing.
 */
package com.cymevo.retail.home.grocery.cart

import com.cymevo.retail.utils.AlertDialogsClickListener

class CancelEditOrderWithProgressListener internal constructor(private val fragment: OnlineShoppingCartFragment) :
    AlertDialogsClickListener {
    override fun setPositiveButton() {
        fragment.showModalProgress()
        fragment.viewModel.cancelEditOrder()
    }

    override fun setNegativeButton() {
    }
}
