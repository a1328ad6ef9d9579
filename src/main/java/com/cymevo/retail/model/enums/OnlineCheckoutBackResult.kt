/*
 * Four constants with no fields, telling which checkout sub-screen returned a result.
 */
package com.cymevo.retail.model.enums

enum class OnlineCheckoutBackResult {
    DELIVERY_TIME_PICKER,
    PAYMENT_TYPE_PICKER,
    ADD_NEW_CARD,
    PROMO_CODE
}
