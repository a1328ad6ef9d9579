package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.home.beauty.model.BeautyPaymentMethods
import com.cymevo.retail.home.beauty.model.BeautyPaymentType

/**
 * Constructor reference, so each method is wrapped in a new BeautyPaymentType.
 */
val toPaymentType: (BeautyPaymentMethods) -> BeautyPaymentType = ::BeautyPaymentType
