package com.cymevo.retail.model.product_discount

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so callers must handle a missing id or items list.
 */
data class SortedProductDiscount(
    @c_2("_id")
    val id: Long?,
    val items: List<Discount>?
)
