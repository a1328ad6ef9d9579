/*
 * Suspending wrapper that delegates to the cart manager's online basket sync.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.network.OnlineShoppingCartsManager

internal suspend fun syncCart() {
    OnlineShoppingCartsManager.syncOnlineBasket()
}
