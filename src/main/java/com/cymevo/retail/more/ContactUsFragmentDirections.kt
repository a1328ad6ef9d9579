/*
 * Lists the navigation actions reachable from the Contact Us screen; each of its four functions
 * forwards its arguments unchanged to TabProfileDirections and returns that result.
 */
package com.cymevo.retail.more

import android.net.Uri
import androidx.navigation.NavDirections
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

class ContactUsFragmentDirections private constructor() {
  companion object {
    fun openScanAndGo(): NavDirections = TabProfileDirections.openScanAndGo()

    /**
     * The defaults match AboutFragmentDirections, so callers who omit them get the order history
     * flow, no edit and verticalId -1.
     */
    fun openOrderDetails(
      order: OnlineShoppingOrderResponse,
      orderHistoryFlow: Boolean = true,
      isEditOrder: Boolean = false,
      verticalId: Int = -1
    ): NavDirections = TabProfileDirections.openOrderDetails(order,orderHistoryFlow,isEditOrder,verticalId)

    fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
        TabProfileDirections.openLoginFlow(loginFlow)

    fun openTermsAndConditions(uri: Uri): NavDirections =
        TabProfileDirections.openTermsAndConditions(uri)
  }
}
