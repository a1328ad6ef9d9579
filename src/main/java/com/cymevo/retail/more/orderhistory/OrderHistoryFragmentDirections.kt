package com.cymevo.retail.more.orderhistory

import android.net.Uri
import androidx.navigation.NavDirections
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

/**
 * This class is never instantiated. Every action forwards to TabProfileDirections, so this screen
 * shares those destinations.
 */
class OrderHistoryFragmentDirections private constructor() {
  companion object {
    fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections = TabProfileDirections.openLoginFlow(loginFlow)

    /**
     * The defaults mark the order as opened from history and not from the basket, with -1 as the
     * basket amount.
     */
    fun openOrderDetails(
      order: OnlineShoppingOrderResponse,
      isFromHistory: Boolean = true,
      fromBasket: Boolean = false,
      fromBasketAmount: Int = -1
    ): NavDirections = TabProfileDirections.openOrderDetails(order, isFromHistory, fromBasket, fromBasketAmount)

    fun openScanAndGo(): NavDirections = TabProfileDirections.openScanAndGo()

    fun openTermsAndConditions(uri: Uri): NavDirections = TabProfileDirections.openTermsAndConditions(uri)
  }
}
