/*
 * Gives this screen its navigation actions by passing each one to TabProfileDirections and
 * returning that result unchanged. Screens opened from order history therefore use the same action
 * definitions as the profile tab. The private constructor leaves the companion functions as the
 * only way in.
 */
package com.cymevo.retail.more.orderhistory

import android.net.Uri
import androidx.navigation.NavDirections
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

class OrderHistoryFragmentDirections private constructor() {
  companion object {
    /**
     * The login flow value is passed through as it is.
     */
    fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections = TabProfileDirections.openLoginFlow(loginFlow)

    /**
     * Defaults are orderHistoryFlow true, isEditOrder false and verticalId -1.
     */
    fun openOrderDetails(
      order: OnlineShoppingOrderResponse,
      orderHistoryFlow: Boolean = true,
      isEditOrder: Boolean = false,
      verticalId: Int = -1
    ): NavDirections = TabProfileDirections.openOrderDetails(order, orderHistoryFlow, isEditOrder, verticalId)

    fun openScanAndGo(): NavDirections = TabProfileDirections.openScanAndGo()

    fun openTermsAndConditions(uri: Uri): NavDirections = TabProfileDirections.openTermsAndConditions(uri)
  }
}
