/*
 * Closes the remove-promo dialog, then has the fragment's checkout view model clear the promo
 * code.
 */
package com.cymevo.retail.home.restaurant.checkout

import android.content.DialogInterface

class RemovePromoConfirmListener(private val fragment: RestaurantCheckoutFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        fragment.checkoutViewModel.clearPromoCode()
    }
}
