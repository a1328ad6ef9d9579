/*
 * Lists the navigation actions reachable from the language picker, each built by delegating to
 * TabProfileDirections with the same arguments. The private constructor means it is used only
 * through its companion functions.
 */
package com.cymevo.retail.more.language

import android.net.Uri
import androidx.navigation.NavDirections
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

public class LanguagePickerFragmentDirections private constructor() {
  public companion object {
    public fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
        TabProfileDirections.openLoginFlow(loginFlow)

    /**
     * Takes no arguments and returns TabProfileDirections.openScanAndGo() as it is.
     */
    public fun openScanAndGo(): NavDirections = TabProfileDirections.openScanAndGo()

    /**
     * Defaults are orderHistoryFlow true, isEditOrder false and verticalId -1.
     */
    public fun openOrderDetails(
      order: OnlineShoppingOrderResponse,
      orderHistoryFlow: Boolean = true,
      isEditOrder: Boolean = false,
      verticalId: Int = -1
    ): NavDirections = TabProfileDirections.openOrderDetails(order, orderHistoryFlow,
        isEditOrder, verticalId)

    /**
     * The uri is forwarded unchanged; no check is made on it here.
     */
    public fun openTermsAndConditions(uri: Uri): NavDirections =
        TabProfileDirections.openTermsAndConditions(uri)
  }
}
