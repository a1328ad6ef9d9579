/*
 * Returns the promotion list from the local database, with no filtering by store.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.OnlinePromoModel

internal suspend fun getAllPromotions(): List<OnlinePromoModel.Promotion> {
    return App.buyNGoDatabase.onlinePromotionsDao().getPromotions()
}
