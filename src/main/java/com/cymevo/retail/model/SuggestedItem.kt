/*
 * A mutable holder that pairs a barcode and a BigDecimal quantity with a Discount; isAdded is
 * nullable and defaults to false.
 */
package com.cymevo.retail.model

import com.cymevo.retail.model.product_discount.Discount
import java.math.BigDecimal

data class SuggestedItem(
    var imageUrl: String? = null,
    var isAdded: Boolean? = false,
    var barcode: Long,
    var quantity: BigDecimal,
    var recommendedProduct: Discount
)
