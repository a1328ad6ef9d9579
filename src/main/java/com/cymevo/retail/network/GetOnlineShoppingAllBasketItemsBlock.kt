/*
 * Fetches locally stored basket products from the database without passing a store id.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App

fun getOnlineShoppingAllBasketItemsBlock() =  App.buyNGoDatabase.onlineBasketDao().getAllAllLocalProducts()
