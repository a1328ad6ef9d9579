/*
 * Pairs an id, read from the JSON key "_id", with an optional Discount list.
 */
package com.cymevo.retail.model.product_discount

import com.google.gson.annotations.SerializedName

data class SortedProductDiscount(
    @SerializedName("_id")
    val id: Long?,
    val items: List<Discount>?
)
