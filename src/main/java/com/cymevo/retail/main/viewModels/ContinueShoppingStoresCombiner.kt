/*
 * Builds the combining function that picks the stores a user can continue shopping in and orders
 * them. It takes all checked-in stores, basket info, allowed store ids and the preferred order. It
 * returns the converted stores with a store-id-to-quantity map.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.database.dao.OnlineBasketDao
import com.cymevo.retail.model.OnlineStoreModel
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.utils.toOnlineShoppingStore

/**
 * Ordering follows the index in continueShoppingStoreIds. For example, ids [7, 3] put store 7
 * before store 3. Stores missing from that list have a null key and sort first, because sortedBy
 * places nulls first.
 */
fun continueShoppingStoresCombiner(): Function4<List<OnlineStoreModel.CheckedInStore>, List<OnlineBasketDao.CartInfo>, IntArray, List<Int>, Pair<List<OnlineShoppingStore>, Map<Int, Int>>> =
    { allStores, basketInfo, storeIds, continueShoppingStoreIds ->

        // set the position of the stores in which we will set
        // as continue shopping stores
        val storeIdPositionMap: MutableMap<Int, Int> = mutableMapOf()
        continueShoppingStoreIds.forEachIndexed { index, storeId ->
            storeIdPositionMap[storeId] = index
        }

        val cartInfoMap = mutableMapOf<Int, Int>()
        basketInfo.forEach {
            // If one store id appears more than once, the last quantity wins.
            cartInfoMap[it.storeId] = it.quantity
        }

        val shopStores: ArrayList<OnlineStoreModel.CheckedInStore> = arrayListOf()
        allStores.forEach { store ->
            val storeId = store.id

            // A store is kept only if it has basket info, its id is in storeIds and it is active.
            if (cartInfoMap.containsKey(storeId)
                && (storeId!! in storeIds)
                && store.active
            )
                shopStores.add(store)
        }

        val onlineStores = shopStores.toOnlineShoppingStore.sortedBy { store ->
            storeIdPositionMap[store.id]
        }

        Pair(onlineStores, cartInfoMap)
    }
