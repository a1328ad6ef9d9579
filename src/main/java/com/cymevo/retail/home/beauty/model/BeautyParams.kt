/*
 * Bundles one paged beauty request: coordinates, single-value and multi-value filters, optional
 * sort field and order, assortment id, page and gender.
 */
package com.cymevo.retail.home.beauty.model

import com.google.gson.annotations.SerializedName

data class BeautyParams(
    val lat: Double,
    val lon: Double,
    val filters: Map<String, String>,
    val multiFilter: Map<String, List<String>>,
    @SerializedName("sortBy")
    val sortBy: String?,
    @SerializedName("sortOrder")
    val sortOrder: Int?,
    val assortmentId: Int,
    @SerializedName("page")
    val page: Int,
    val gender: String,
)
