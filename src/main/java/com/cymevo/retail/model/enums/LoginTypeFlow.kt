/*
 * Eleven constants with no fields, naming the entry point of a login flow.
 */
package com.cymevo.retail.model.enums

enum class LoginTypeFlow {
    APP_START,
    EDIT,
    SHOPPING,
    PROFILE,
    EMAIL,
    ONLINE_SHOPPING,
    REORDER,
    SWAN_CREDIT,
    VENUES,
    BEAUTY_BOOKING,
    RESTAURANT
}
