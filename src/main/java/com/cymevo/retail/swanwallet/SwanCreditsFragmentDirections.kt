/*
 * Exposes the screen's only navigation action by delegating to
 * TabSwanWalletDirections.openLoginFlow with the given login flow; the private constructor
 * prevents instances.
 */
package com.cymevo.retail.swanwallet

import androidx.navigation.NavDirections

import com.cymevo.retail.TabSwanWalletDirections
import com.cymevo.retail.model.enums.LoginTypeFlow

class SwanCreditsFragmentDirections private constructor() {
  companion object {
    fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
        TabSwanWalletDirections.openLoginFlow(loginFlow)
  }
}
