/*
 * Confirm-button callback for a dialog: each invocation calls reorder on the given fragment's
 * presenter.
 */
package com.cymevo.retail.more.orderhistory.orderdetails

import android.content.DialogInterface

internal class ReorderConfirmListener(
    private val fragment: OnlineShoppingOrderInfoFragment
) : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        fragment.presenter.reorder()
    }
}
