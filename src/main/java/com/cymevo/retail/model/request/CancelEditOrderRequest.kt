/*
 * Wraps one required, non-null store id as the request's only field.
 */
package com.cymevo.retail.model.request

data class CancelEditOrderRequest(
        val storeId: Int
)
