/*
 * Upserts the given low-in-stock model into the database.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.substitution.LowInStockModel

suspend fun setLowInStock(lowInStockModel: LowInStockModel) {
    App.buyNGoDatabase.lowInStockDao().upsert(lowInStockModel)
}
