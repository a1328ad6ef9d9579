/*
 * Sends coordinates with optional location ids; any of the three fields may be null.
 */
package com.cymevo.retail.home.beauty.model.request

data class SaloonDetailsDetailsRequest(
    val lat: Double?,
    val long: Double?,
    val locationIds: List<Int>?=null
)
