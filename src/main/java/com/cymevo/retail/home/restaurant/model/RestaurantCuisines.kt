/*
 * Holds a cuisine as a Parcelable value for passing between Android components, marking name as
 * the localized field "name" beside the optional nameLocalized.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcelable

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

import kotlinx.parcelize.Parcelize

@Parcelize
data class RestaurantCuisines(
    @LocalizedField(name = "name")
    val name: String,
    val nameLocalized: LocalizedString?,
    val _id: Long
) : Parcelable, Localizable
