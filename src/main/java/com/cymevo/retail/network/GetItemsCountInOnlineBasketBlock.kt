/*
 * Reads from the local database how many basket items one store holds.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App

fun getItemsCountInOnlineBasketBlock(storeId : Int) = App.buyNGoDatabase.onlineBasketDao().getItemsCount(storeId)
