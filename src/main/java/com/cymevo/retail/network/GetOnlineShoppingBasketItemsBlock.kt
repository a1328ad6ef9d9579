/*
 * Fetches the locally stored basket products for one store id from the database.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App

fun getOnlineShoppingBasketItemsBlock(storeId: Int) = App.buyNGoDatabase.onlineBasketDao().getAllLocalProducts(storeId)
