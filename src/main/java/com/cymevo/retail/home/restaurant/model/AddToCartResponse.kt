/*
 * Response body whose only field is typed Void, so it carries no usable data.
 */
package com.cymevo.retail.home.restaurant.model

data class AddToCartResponse(
    val nothing: Void
)
