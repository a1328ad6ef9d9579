/*
 * Parcelable filter with a store id that defaults to null and includeUnavailable, which defaults
 * to false.
 */
package com.cymevo.retail.model.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterParameterRequest( val storeId: Int? = null, val includeUnavailable : Boolean = false) : Parcelable
