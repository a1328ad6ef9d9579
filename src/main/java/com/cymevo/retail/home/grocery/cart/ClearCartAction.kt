/*
 * Clears the cart through the fragment's view model, calls cancelTimerAndPerformRequest on its
 * handler, then hides the clear button if the view has one.
 */
package com.cymevo.retail.home.grocery.cart

import android.widget.TextView

import com.cymevo.retail.R
import com.cymevo.retail.utils.gone

internal class ClearCartAction(private val fragment: OnlineShoppingCartFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.deleteCart()
        fragment.handler.cancelTimerAndPerformRequest()
        fragment.view!!.findViewById<TextView>(R.id.tvClearButton)?.gone()
    }
}
