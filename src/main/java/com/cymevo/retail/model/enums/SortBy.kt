/*
 * Four sort choices with no fields, DEFAULT through PRICE_HIGH_TO_LOW.
 */
package com.cymevo.retail.model.enums

enum class SortBy {
    DEFAULT, RELEVANCE, PRICE_LOW_TO_HIGH, PRICE_HIGH_TO_LOW
}
