package com.cymevo.retail.model.enums

/**
 * We can have multiple different region for picked for you section
 */

enum class PickedForYouType {
    PICKED,
    SUBCATEGORY,
    ON_SALE,
    DAILY_ESSENTIAL,
    STORE_TAG,
    NEWLY_ADDED,
    TOP_TRENDING
}
