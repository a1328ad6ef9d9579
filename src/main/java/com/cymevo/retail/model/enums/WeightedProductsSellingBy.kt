package com.cymevo.retail.model.enums

/**
 * Selling by
 * weighted products are sold either by weight or by each
 */
enum class WeightedProductsSellingBy {
    WEIGHT,
    EACH
}
