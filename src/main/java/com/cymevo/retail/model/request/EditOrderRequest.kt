/*
 * Holds one flag, skipItems, which stays true unless false is passed.
 */
package com.cymevo.retail.model.request

data class EditOrderRequest(
    val skipItems: Boolean = true
)
