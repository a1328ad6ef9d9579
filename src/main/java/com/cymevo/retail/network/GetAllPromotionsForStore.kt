/*
 * Returns the promotions the local database holds for one store id, passed through unchanged.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.OnlinePromoModel

internal suspend fun getAllPromotionsForStore(storeId: Int): List<OnlinePromoModel.Promotion> {
    return App.buyNGoDatabase.onlinePromotionsDao().getPromotionsForStore(storeId)
}
