/*
 * Upserts a list of promotions into the local database in one DAO call.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.Promotion

internal suspend fun DataProvider.addPromotions(promotions: List<Promotion>) {
    App.buyNGoDatabase.promotionDao().upsert(promotions)
}
