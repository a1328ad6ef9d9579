/*
 * Names three login flows: shopping, create new and opened enable location.
 */
package com.cymevo.retail.model

enum class LoginFlow {
    SHOPPING,
    CREATE_NEW,
    OPENED_ENABLE_LOCATION,
}
