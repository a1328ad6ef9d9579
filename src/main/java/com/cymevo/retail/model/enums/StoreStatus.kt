/*
 * A single constant, UPCOMING, with no fields or behaviour.
 */
package com.cymevo.retail.model.enums

enum class StoreStatus {
    UPCOMING;
}
