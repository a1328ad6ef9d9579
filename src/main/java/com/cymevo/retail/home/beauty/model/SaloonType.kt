/*
 * An enum with two constants, SALON and HOME, and no other data.
 */
package com.cymevo.retail.home.beauty.model

enum class SaloonType {
    SALON, HOME
}
