/*
 * Exposes the navigation actions reachable from the About screen: four functions forward their
 * arguments unchanged to TabProfileDirections, while goToEnvironmentSwitch builds its own
 * direction without arguments.
 */
package com.cymevo.retail.more

import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

/**
 * The private constructor leaves the companion object as the only way in.
 */
class AboutFragmentDirections private constructor() {
  companion object {
    fun openScanAndGo(): NavDirections = TabProfileDirections.openScanAndGo()

    /**
     * The defaults are passed through unchanged. verticalId -1 is what callers get when they give no
     * verticalId.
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
     * ActionOnlyNavDirections carries just the action id and an empty argument bundle.
     */
    fun goToEnvironmentSwitch(): NavDirections =
        ActionOnlyNavDirections(R.id.go_to_environment_switch)

    fun openTermsAndConditions(uri: Uri): NavDirections =
        TabProfileDirections.openTermsAndConditions(uri)
  }
}
