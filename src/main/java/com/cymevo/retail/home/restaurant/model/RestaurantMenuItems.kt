/*
 * Holds one dish as it sits under a menu header, with the header's id, names, a mutable required
 * flag, the quantity and the ids of related cart items.
 */
package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable

data class RestaurantMenuItems (
    val dish: Dish,
    val headerName: String?,
    val headerNameLocalized: LocalizedString?,
    val headerId: Int,
    var headerRequired: Boolean,
    val quantity: Int,
    val cartItemId: List<String?>?
) : Localizable
