/*
 * Holds one dish as Gson reads it from JSON. Each property is bound to its JSON key by
 * @SerializedName, so renaming a Kotlin property keeps the mapping, but editing a key string
 * breaks it.
 */
package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class DishesNetworkDao(
    @SerializedName("_id")
    val id: String,
    @SerializedName("imageUrls")
    val imageUrls: List<String>?,
    @SerializedName("deliveryType")
    val deliveryType: List<String>,
    @SerializedName("available")
    val available: Boolean,
    @field:LocalizedField(name = "name")
    @SerializedName("name")
    val name: String,
    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("price")
    val price: Double,
    @SerializedName("dishCategory")
    val dishCategory: Long,
    @SerializedName("dishType")
    val dishType: DishTypeEnum,
    @SerializedName("descriptionLocalized")
    val descriptionLocalized: LocalizedString?,
    @SerializedName("customization")
    val isCustomizable: Boolean,
    @SerializedName("dishId")
    val dishId: Long,
) : Localizable
