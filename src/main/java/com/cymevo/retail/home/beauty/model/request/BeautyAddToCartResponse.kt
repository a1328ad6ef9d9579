/*
 * Models an add-to-cart reply whose only field is typed Void, so it carries no data.
 */
package com.cymevo.retail.home.beauty.model.request

data class BeautyAddToCartResponse(
    val nothing: Void
)
