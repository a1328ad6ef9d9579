/*
 * Shows a venue payment choice in a TextView and builds the list of payment options for the beauty
 * flow. setPaymentMethod picks an icon, label and text color for each method and applies the icons
 * and label through updateTextView. transformToPaymentTypes turns method names into payment types.
 * It folds online payments into a new-card entry, then adds one entry for each saved card found in
 * App.prefs.
 */
package com.cymevo.retail.utils

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyPaymentMethods
import com.cymevo.retail.home.beauty.model.BeautyPaymentType
import com.cymevo.retail.model.venues.VenuePaymentMethod
import com.cymevo.retail.model.venues.VenuePaymentType

fun setPaymentMethod(textView: TextView, paymentType: VenuePaymentType, showArrow: Boolean = true) {
    val context = textView.context
    // A drawable id of 0 tells the compound-drawable setter to draw nothing at the end.
    val arrowIcon = if (showArrow) R.drawable.ic_right_arrow else 0

    when (paymentType.method) {
        // Only the prompt state uses H300, and each chosen method uses N600. A method with no
        // branch leaves the view's text, icons and color as they were.
        VenuePaymentMethod.SELECT_PAYMENT_METHOD -> {
            val paymentText = context.resources.getString(R.string.select_payment_method)
            textView.updateTextView(R.drawable.ic_credit_card, paymentText, arrowIcon)
            textView.setTextColor(ContextCompat.getColor(context, R.color.H300))
        }

        VenuePaymentMethod.NEW_CARD -> {
            val paymentText = context.resources.getString(R.string.pay_with_a_new_card)
            textView.updateTextView(R.drawable.ic_credit_card, paymentText, arrowIcon)
            textView.setTextColor(ContextCompat.getColor(context, R.color.N600))
        }

        VenuePaymentMethod.PAY_AFTER_SERVICE -> {
            val paymentText = context.resources.getString(R.string.pay_after_service)
            textView.updateTextView(R.drawable.ic_cash, paymentText, arrowIcon)
            textView.setTextColor(ContextCompat.getColor(context, R.color.N600))
        }

        VenuePaymentMethod.CARD_AFTER_SERVICE -> {
            val paymentText = context.resources.getString(R.string.card_after_service)
            textView.updateTextView(R.drawable.ic_terminal, paymentText, arrowIcon)
            textView.setTextColor(ContextCompat.getColor(context, R.color.N600))
        }

        VenuePaymentMethod.ONLINE_PAYMENTS -> {
            // Brands are matched exactly, so "visa" or a null card falls through to the default
            // icon.
            val cardIcon = when (paymentType.card?.cardBrand) {
                "Visa" -> R.drawable.ic_visa
                "Mastercard" -> R.drawable.ic_cards_mastercard
                else -> R.drawable.ic_mastercard
            }
            // With brand "Visa" and number "4242" the text is "Visa", the four_dots string and
            // "4242", separated by spaces. A null brand leaves the leading part empty.
            val paymentText = "${paymentType.card?.cardBrand ?: ""}" +
                    " ${context?.getString(R.string.four_dots)} " +
                    "${paymentType.card?.cardNumber}"
            textView.updateTextView(cardIcon, paymentText, arrowIcon)
            textView.setTextColor(ContextCompat.getColor(context, R.color.N600))
        }

        else -> {}

    }
}

private fun TextView.updateTextView(startIcon: Int, text: String, endIcon: Int = 0) {
    // Relative placement swaps start and end in right-to-left layouts.
    setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, 0, endIcon, 0)
    this.text = text
}

fun transformToPaymentTypes(paymentMethods: List<String>): List<BeautyPaymentType> {
    // valueOf throws IllegalArgumentException for any name that is not an exact constant, so one
    // bad entry fails the whole call.
    return paymentMethods.asSequence()
        .map { BeautyPaymentMethods.valueOf(it) }
        .map {
            // Example: ["online_payments", X] becomes [NEW_CARD, X], and then each saved card is
            // appended as an online_payments entry.
            if (it == BeautyPaymentMethods.online_payments) {
                BeautyPaymentMethods.NEW_CARD
            } else {
                it
            }
        }
        .map { BeautyPaymentType(it) }
        .toMutableList()
        .also {
            // Saved cards are offered only when paying with a new card is allowed
            if (it.any { paymentType ->
                    paymentType.type == BeautyPaymentMethods.NEW_CARD
                }
            ) {
                it.addAll(
                    App.prefs.userInfo?.creditCards?.map { card ->
                        BeautyPaymentType(
                            BeautyPaymentMethods.online_payments,
                            card
                        )
                    }
                        ?: emptyList()
                )
            }
        }
}
