/*
 * Groups suggested discounts into same-store and available-store lists.
 */
package com.cymevo.retail.model.response

import com.cymevo.retail.model.product_discount.Discount

data class OnlineSearchSuggestionResponse(
        val dataSameStore:MutableList<Discount>,
        val dataAvailableStores:MutableList<Discount>
)
