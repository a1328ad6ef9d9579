/*
 * Loads the store's age-check state from the local database and collects each order item's
 * category id on the caller's dispatcher, then hands both to checkAgeRestrictionChecked on the
 * main thread.
 */
package com.cymevo.retail.more.orderhistory.orderdetails.presenter

import com.cymevo.retail.App
import com.cymevo.retail.utils.AgeRestriction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun OnlineShoppingOrderInfoPresenter.checkAgeRestriction(code: (AgeRestriction) -> Unit) {

    val ageChecked = App.buyNGoDatabase.onlineCheckedInStoreDao()
            .getAgeChecked(order.store?.id ?: -1)
    // Keeps one entry per item, null where the item or category is missing.
    val categoryIds: List<Int?> = order.items.map {
        it.item?.categoryId
    }

    withContext(Dispatchers.Main) {
        checkAgeRestrictionChecked(ageChecked, categoryIds, code)
    }
}
