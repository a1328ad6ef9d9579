/*
 * Fetches the promotions the local database lists as available for one store, passed straight
 * through.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.OnlinePromoModel

internal suspend fun getAllAvailablePromosForStore(storeId: Int): List<OnlinePromoModel.Promotion> {
    return App.buyNGoDatabase.onlinePromotionsDao().getAllAvailablePromosForStore(storeId)
}
