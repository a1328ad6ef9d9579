/*
 * Holds Parcelable product search filters, each nullable and defaulting to null, so any subset of
 * them can be set.
 */
package com.cymevo.retail.model.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchProductRequest(
    val storeIds: Array<Int?>? = null,
    val categoryId: Int? = null,
    val brandId: Int? = null,
    val productName: String? = null
) : Parcelable
