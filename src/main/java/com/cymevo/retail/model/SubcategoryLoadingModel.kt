/*
 * Holds a page of recommended products and a total count; timeStamp defaults to construction-time
 * milliseconds.
 */
package com.cymevo.retail.model

import com.cymevo.retail.model.response.RecommendedProduct

data class SubcategoryLoadingModel(
    val page: Int = 0,
    val totalNumber: Long = 0L,

    val timeStamp: Long = System.currentTimeMillis(),

    val products: List<RecommendedProduct>,

    var isNew: Boolean = true

)
