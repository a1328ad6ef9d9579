package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

suspend private fun ReviewAndConfirmViewModel.applySwanExclusivePaymentMethods(isSwanExclusive: Boolean) {
    // Until payment methods are loaded, no default payment type is chosen.
    val allPaymentMethods =
        availablePaymentMethods.value ?: return
    if (isSwanExclusive) {
        // Get the correct payment type for Swan exclusive.
        getAvailablePaymentMethodsForSwanExclusive(allPaymentMethods)
        // Reads the list that the call above filled in.
        setDefaultPaymentType(availableSwanExclusivePaymentTypes)
    } else {
        // Use the full list of payment methods.
        setDefaultPaymentType(allPaymentMethods)
    }
}
