/*
 * Gives the environment switch sheet the same outgoing navigation actions as Contact Us, each
 * forwarded without change to TabProfileDirections.
 */
package com.cymevo.retail.more

import android.net.Uri
import androidx.navigation.NavDirections
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

/**
 * Only the companion can be used; the private constructor blocks instances.
 */
class EnvironmentSwitchDialogDirections private constructor() {
  companion object {
    fun openScanAndGo(): NavDirections = TabProfileDirections.openScanAndGo()

    /**
     * verticalId falls back to -1 and the two flags to true and false when left out.
     */
    fun openOrderDetails(
      order: OnlineShoppingOrderResponse,
      orderHistoryFlow: Boolean = true,
      isEditOrder: Boolean = false,
      verticalId: Int = -1
    ): NavDirections = TabProfileDirections.openOrderDetails(order,orderHistoryFlow,isEditOrder,verticalId)

    fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
        TabProfileDirections.openLoginFlow(loginFlow)

    /**
     * The Uri is handed on as given; nothing here checks or parses it.
     */
    fun openTermsAndConditions(uri: Uri): NavDirections =
        TabProfileDirections.openTermsAndConditions(uri)
  }
}
