/*
 * One cart line for a dish; Gson writes choices under the key choiceSections, and quantity,
 * cartItemId and choices may be null.
 */
package com.cymevo.retail.home.restaurant.model

import com.google.gson.annotations.SerializedName

data class AddToCartRequestInfo(
    @SerializedName("dishId")
    val dishId: Long,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("cartItemId")
    val cartItemId: String?,
    @SerializedName("choiceSections")
    val choices: List<ChoiceNetworkRequest>? = null
)
