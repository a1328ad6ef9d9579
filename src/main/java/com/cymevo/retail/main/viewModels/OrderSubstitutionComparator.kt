/*
 * Sorts order items that have replacement suggestions before those without, since
 * compareValues(false, true) is negative.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.firebase_models.OrderItemResponse

class OrderSubstitutionComparator : Comparator<OrderItemResponse> {
    override fun compare(first: OrderItemResponse, second: OrderItemResponse): Int {
        return compareValues(first.replacementSuggestions == null, second.replacementSuggestions == null)
    }
}
