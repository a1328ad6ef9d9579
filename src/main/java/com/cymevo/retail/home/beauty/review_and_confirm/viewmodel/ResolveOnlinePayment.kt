/*
 * Maps the online-payments method to the new-card method; every other method is returned
 * unchanged.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.home.beauty.model.BeautyPaymentMethods

/**
 * Matching is by name, so online_payments becomes NEW_CARD.
 */
val resolveOnlinePayment: (BeautyPaymentMethods) -> BeautyPaymentMethods = {
    if (it.name == BeautyPaymentMethods.online_payments.name)
        BeautyPaymentMethods.NEW_CARD
    else it
}
