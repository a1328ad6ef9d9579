/*
 * Non-instantiable holder whose companion functions forward unchanged to TabProfileDirections.
 * Callers can build these navigation actions through this class name.
 */
package com.cymevo.retail.utils

import android.net.Uri

import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

class ChromeCustomNavigatorDirections private constructor() {

    companion object {
        fun openLoginFlow(loginFlow: LoginTypeFlow) =
            TabProfileDirections.openLoginFlow(loginFlow)

        /**
         * The defaults true, false and -1 apply only when the caller omits them. Each argument
         * reaches TabProfileDirections.openOrderDetails in the same order.
         */
        fun openOrderDetails(
            order: OnlineShoppingOrderResponse,
            customBackNaivgation: Boolean = true,
            handleBackToShopping: Boolean = false,
            handleNavigateToTab: Int = -1,
        ) = TabProfileDirections.openOrderDetails(
            order,
            customBackNaivgation,
            handleBackToShopping,
            handleNavigateToTab
        )

        fun openScanAndGo() = TabProfileDirections.openScanAndGo()

        fun openTermsAndConditions(uri: Uri) =
            TabProfileDirections.openTermsAndConditions(uri)

    }
}
