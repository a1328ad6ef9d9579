/*
 * Bundles coordinates, location ids, subcategory, page, gender, bundle flag, single- and
 * multi-value filters and sort settings into one request object. Only page, sortBy and sortOrder
 * carry explicit Gson names.
 */
package com.cymevo.retail.home.beauty.model

import com.google.gson.annotations.SerializedName

data class InSalonCategoriesParams(
    val lat: Double,
    val lon: Double,
    val subCategoryId: String,
    val locationIds: IntArray,
    @SerializedName("page")
    val page: Int,
    val locationType: String?,
    val gender: String,
    val isBundle: Boolean?,
    val filters: Map<String, String>,
    val multiFilter: Map<String, List<String>>,
    @SerializedName("sortBy")
    val sortBy: String?,
    @SerializedName("sortOrder")
    val sortOrder: Int?,
    val swanExclusive: Boolean
)
