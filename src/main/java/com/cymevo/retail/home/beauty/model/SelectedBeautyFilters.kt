/*
 * Pairs an optional sort choice with filters looked up by string key.
 */
package com.cymevo.retail.home.beauty.model

data class SelectedBeautyFilters(
    val sortOption: BeautySortOption?,
    val filters: Map<String, BeautyFilter>
)
