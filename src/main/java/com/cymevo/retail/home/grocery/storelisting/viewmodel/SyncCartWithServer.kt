/*
 * Syncs the online basket with the server through OnlineShoppingCartsManager.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.network.OnlineShoppingCartsManager

private suspend fun StoreLandingGraphViewModel.syncCartWithServer() {
    OnlineShoppingCartsManager.syncOnlineBasket()
}
