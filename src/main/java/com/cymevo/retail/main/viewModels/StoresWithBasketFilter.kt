/*
 * Function object that keeps each checked-in store that meets four conditions: its id is in the
 * basket info, its id is among the open store ids, it is active, and its assortments include the
 * selected assortment name. It returns those stores as shopping stores, paired with the
 * store-to-quantity map.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.database.dao.OnlineBasketDao.CartInfo
import com.cymevo.retail.model.OnlineStoreModel.CheckedInStore
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.utils.toOnlineShoppingStore

internal class StoresWithBasketFilter(
    private val model: MainActivityHomeViewModel
) : (List<CheckedInStore>, List<CartInfo>, IntArray) -> Pair<List<OnlineShoppingStore>, Map<Int, Int>> {
    override fun invoke(
        store: List<CheckedInStore>,
        basketInfo: List<CartInfo>,
        storeIds: IntArray
    ): Pair<List<OnlineShoppingStore>, Map<Int, Int>> {
        // If a store id repeats, the last quantity wins.
        val basketMap = basketInfo.associate { it.storeId to it.quantity }
        val filtered = mutableListOf<CheckedInStore>()
        store.forEach {
            if (basketMap.containsKey(it.id) &&
                storeIds.contains(it.id!!) &&
                it.active &&
                it.storeAssortments?.contains(model.selectedAssortment.value?.name) == true
            ) {
                filtered.add(it)
            }
        }
        return (filtered.toOnlineShoppingStore to basketMap)
    }
}
