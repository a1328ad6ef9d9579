/*
 * Records a check-in to an online store locally. It first saves the response's potential
 * promotions, tagged with the store id. Then, in the success branch of the basket fetch, it stores
 * each basket product with the applied promotions attached and passes the basket's update time to
 * the carts manager. Finally it saves the store as checked in, and this last step runs even when
 * that branch does not.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.addProductPromotion
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.PromotionsResponse
import com.cymevo.retail.model.toOnlineBasketItem
import com.cymevo.retail.model.toOnlinePromotion
import com.cymevo.retail.utils.toDBOnlineStore
import com.cymevo.retail.utils.ifResultSuccessWithoutMain

suspend fun localCheckIntoOnlineStoreAndFetchBasketBlock(
    checkInStore: OnlineShoppingStore,
    response: PromotionsResponse
) {

    val promos = response.potentialPromos?.map {it.toOnlinePromotion()}
    promos?.forEach { it.storeId = checkInStore.id }
    // A missing or empty promotion list is skipped, so the save call is never made with nothing to
    // store.
    if (promos != null && promos.isNotEmpty()) {
        DataProvider.saveOnlineShoppingPromo(checkInStore.id, promos)
    }

    val storeId = checkInStore.id
    OnlineShoppingCartsManager.getOnlineBasket(checkInStore.id).ifResultSuccessWithoutMain {
        val dbItems = this.products.map {
            val item = it.toOnlineBasketItem(storeId)
            (response.appliedPromos ?: emptyList()).addProductPromotion(item)
            item
        }
        App.buyNGoDatabase.onlineBasketDao().addProducts(*dbItems.toTypedArray())
        OnlineShoppingCartsManager.onCartUpdated(storeId, this.updatedAt)
    }

    App.buyNGoDatabase.onlineCheckedInStoreDao().checkIn(checkInStore.toDBOnlineStore)
}
