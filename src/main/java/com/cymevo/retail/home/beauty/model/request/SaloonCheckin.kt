/*
 * Wraps a single location id as a request body.
 */
package com.cymevo.retail.home.beauty.model.request

data class SaloonCheckin(
    val locationId: Long
)
