/*
 * Carries an assortment id and an optional list of location ids.
 */
package com.cymevo.retail.home.beauty.model.request

data class BeautyCategoryRequest(
    val assortmentId: Int?,
    val locationIds: List<Long>? = null
)
