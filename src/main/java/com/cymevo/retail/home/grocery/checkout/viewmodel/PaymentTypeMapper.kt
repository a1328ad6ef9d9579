package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.model.enums.PaymentMethods

/**
 * Constructor reference: each method is wrapped in a new PaymentType.
 */
internal val paymentTypeMapper: (PaymentMethods) -> PaymentType = ::PaymentType
