package com.cymevo.retail.model

/** Where a card is being added from; passed with the payment web view and the new-card screen. */
enum class AddCardFlowType {
    PAYMENT, LOGIN, PROFILE, ADD_NEW_CARD, ONLINE_PAYMENT
}
