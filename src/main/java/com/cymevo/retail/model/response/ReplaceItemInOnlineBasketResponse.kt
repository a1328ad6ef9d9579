/*
 * Pairs the replacement basket item with an updatedAt timestamp.
 */
package com.cymevo.retail.model.response

import com.cymevo.retail.model.OnlineBasketModel
import java.util.Date

data class ReplaceItemInOnlineBasketResponse(
	val product: OnlineBasketModel.BasketItemResponse,
	val updatedAt: Date
)
