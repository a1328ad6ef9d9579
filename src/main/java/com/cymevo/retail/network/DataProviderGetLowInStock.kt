package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.substitution.LowInStockModel

/**
 * Retrieves [LowInStockModel] from the app database for the given [storeId].
 *
 * @param storeId The unique identifier of the store to fetch low in stock products for.
 *
 * @return [LowInStockModel] fetched from the Room database, or `null` if not found.
 */
suspend fun getLowInStock(storeId: Int): LowInStockModel? {
    // Reads only the local cache, with no network request. The result is null when nothing is
    // saved for this store.
    return App.buyNGoDatabase.lowInStockDao().getLowInStock(storeId)
}
