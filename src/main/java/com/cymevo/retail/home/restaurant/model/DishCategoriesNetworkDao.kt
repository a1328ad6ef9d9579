package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

/**
 * Defining a temp data model to category details and its dishes
 */
data class DishCategoriesNetworkDao(
    @SerializedName("_id")
    val categoryId: Int,
    @LocalizedField(name = "name")
    @SerializedName("name")
    val name: String?,
    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString?,
    @SerializedName("dishes")
    val dishes: List<DishesNetworkDao>
) : Localizable
