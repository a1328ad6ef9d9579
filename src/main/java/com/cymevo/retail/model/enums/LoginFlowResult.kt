/*
 * Two constants with no fields that report how a login flow finished.
 */
package com.cymevo.retail.model.enums

enum class LoginFlowResult {
    USER_LOGGED_IN,
    USER_REGISTERED
}
