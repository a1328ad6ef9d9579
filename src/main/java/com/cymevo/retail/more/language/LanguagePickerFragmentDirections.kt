package com.cymevo.retail.more.language

import android.net.Uri
import androidx.navigation.NavDirections
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

/**
 * Only the companion factories are used; the class cannot be instantiated.
 */
public class LanguagePickerFragmentDirections private constructor() {
  public companion object {
    public fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
        TabProfileDirections.openLoginFlow(loginFlow)

    public fun openScanAndGo(): NavDirections = TabProfileDirections.openScanAndGo()

    /**
     * Defaults are gotoRate true, not from a notification, and index -1.
     */
    public fun openOrderDetails(
      order: OnlineShoppingOrderResponse,
      gotoRate: Boolean = true,
      navigationSourceFromNotification: Boolean = false,
      index: Int = -1
    ): NavDirections = TabProfileDirections.openOrderDetails(order, gotoRate,
        navigationSourceFromNotification, index)

    public fun openTermsAndConditions(uri: Uri): NavDirections =
        TabProfileDirections.openTermsAndConditions(uri)
  }
}
