package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.home.beauty.model.BeautyPaymentMethods
import com.cymevo.retail.home.beauty.model.BeautyPaymentType

/**
 * Wraps each method in a new BeautyPaymentType, with no card.
 */
val toPaymentType: (BeautyPaymentMethods) -> BeautyPaymentType = { BeautyPaymentType(it) }
