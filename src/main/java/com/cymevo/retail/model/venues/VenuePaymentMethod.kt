/*
 * Lists the payment choices offered for a venue booking.
 */
package com.cymevo.retail.model.venues

enum class VenuePaymentMethod {
    PAY_AFTER_SERVICE,
    CARD_AFTER_SERVICE,
    ONLINE_PAYMENTS,
    NEW_CARD,
    SELECT_PAYMENT_METHOD
}
