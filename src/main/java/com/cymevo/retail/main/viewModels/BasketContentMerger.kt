/*
 * Wraps makeBasketContent as a three-argument function object that narrows the promotion list to
 * one checked-in store before building the basket content.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.database.dao.OnlineBasketDao
import com.cymevo.retail.home.grocery.cart.viewmodel.OnlineShoppingCartViewModel
import com.cymevo.retail.model.OnlinePromoModel
import com.cymevo.retail.model.OnlineStoreModel
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.utils.makeBasketContent
import kotlin.jvm.functions.Function3

private object BasketContentMerger : Function3<OnlineBasketDao.BasketInfo, OnlineStoreModel.CheckedInStore, List<OnlinePromoModel.Promotion>, OnlineBasketDao.BasketInfo> {
    /**
     * A promotion whose conditions or storeIds is null passes only when its type is order, because
     * the safe-call chain yields null and null == true is false.
     */
    override fun invoke(basketInfo: OnlineBasketDao.BasketInfo, storeData: OnlineStoreModel.CheckedInStore, promo: List<OnlinePromoModel.Promotion>): OnlineBasketDao.BasketInfo {
        // Keep promotions for this store plus order-wide promotions
        val promoForStore = promo.filter { it.conditions?.storeIds?.contains(storeData.id) == true || it.type == PromoType.order }
        // Returns whatever makeBasketContent builds from the basket and the store paired with only
        // its filtered promotions.
        return makeBasketContent(basketInfo, OnlineShoppingCartViewModel.StoreWithPromos(storeData, promoForStore))
    }
}
