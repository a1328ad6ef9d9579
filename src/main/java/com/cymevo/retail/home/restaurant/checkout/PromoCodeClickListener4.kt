/*
 * Gates the promo-code dialog on payment selection: each tap shows an error popup or asks the
 * checkout view model to open the dialog.
 */
package com.cymevo.retail.home.restaurant.checkout

import android.view.View
import android.widget.TextView

import com.cymevo.retail.R
import com.cymevo.retail.views.PopupNotification

class PromoCodeClickListener4(private val fragment: RestaurantCheckoutFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A promo code can only be entered once a payment method is selected
        if(fragment.view!!.findViewById<TextView>(R.id.tvPaymentMethodSelector).text ==
            fragment.resources.getString(R.string.select_payment_method)){
            // Selection is judged by the label's text matching the placeholder string; view!!
            // throws if the fragment currently has no view.
            PopupNotification.showError(fragment.requireContext(),
                fragment.getString(R.string.promo_code_validation_error))
        }else{
            fragment.checkoutViewModel.openPromoCodeDialog()
        }
    }
}
