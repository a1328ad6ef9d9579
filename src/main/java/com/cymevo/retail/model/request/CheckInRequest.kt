/*
 * Holds chain, store and delivery-area ids, each nullable with no default.
 */
package com.cymevo.retail.model.request

data class CheckInRequest(
    val chainId: Int?,
    val storeId: Int?,
    val storeDeliveryAreaId: Int?
)
