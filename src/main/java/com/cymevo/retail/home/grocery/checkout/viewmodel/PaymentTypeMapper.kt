package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.model.enums.PaymentMethods

/**
 * Each method is wrapped in a new PaymentType, with no card.
 */
internal val paymentTypeMapper: (PaymentMethods) -> PaymentType = { PaymentType(it) }
