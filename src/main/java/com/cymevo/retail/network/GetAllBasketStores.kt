package com.cymevo.retail.network

import com.cymevo.retail.App

/**
 * Gets all basket stores.
 * */
suspend fun getAllBasketStores(): List<Int> {
    // The store IDs come straight from the basket DAO, with no filtering or sorting here.
    return App.buyNGoDatabase.onlineBasketDao().getBasketStores()
}
