/*
 * Search query record; id defaults to 0 and searchType to 1.
 */
package com.cymevo.retail.model.beauty

data class BeautySearchQueryEntity(
        var id: Long = 0,
        val name: String,
        val searchType: Long = 1,
)
