/*
 * Reports whether one store's local basket holds exactly zero items.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App

fun onlineBasketIsEmptyBlock(storeId: Int): Boolean =
    App.buyNGoDatabase.onlineBasketDao().getItemsCount(storeId) == 0
