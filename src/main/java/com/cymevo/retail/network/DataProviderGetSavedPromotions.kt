package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.Promotion

/**
 * Retrieves all saved [Promotion] entities from the local database.
 *
 * @return the list of promotions stored locally
 */
suspend fun getSavedPromotions(): List<Promotion> {
    // Returns locally saved promotions only. No store or date filter is applied here.
    return App.buyNGoDatabase.promotionDao().getAllPromotions()
}
