package com.cymevo.retail.home.restaurant.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only dishId is required; quantity, cartItemId and choices may be null.
 */
data class AddToCartRequestInfo(
    @c_2("dishId")
    val dishId: Long,
    @c_2("quantity")
    val quantity: Int?,
    @c_2("cartItemId")
    val cartItemId: String?,
    @c_2("choiceSections")
    val choices: List<ChoiceNetworkRequest>? = null
)
