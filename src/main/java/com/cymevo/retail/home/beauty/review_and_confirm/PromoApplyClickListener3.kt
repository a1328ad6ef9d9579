/*
 * Opens the promo dialog on click only after a payment method is chosen; otherwise it shows a
 * validation error popup.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import android.view.View
import android.widget.TextView
import com.cymevo.retail.R
import com.cymevo.retail.views.PopupNotification

class PromoApplyClickListener3(private val fragment: ReviewAndConfirmFragment) : View.OnClickListener{
    override fun onClick(view: View?) {
        // A label equal to the select-payment-method string counts as no payment chosen, and the
        // fragment's view must be non-null here.
        if (fragment.view!!.findViewById<TextView>(R.id.beauty_review_services_payment_text).text ==
            fragment.resources.getString(R.string.select_payment_method)) {
            PopupNotification.showError(
                fragment.requireContext(),
                fragment.getString(R.string.promo_code_validation_error)
            )
        } else {
            fragment.navigateToPromoDialog()
        }

    }

}
