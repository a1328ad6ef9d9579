/*
 * Provides the new-card screen's navigation actions by forwarding each call, with its arguments
 * unchanged, to TabProfileDirections. As a result, these destinations are the same actions that
 * TabProfileDirections defines. The private constructor leaves the companion functions as the only
 * entry points.
 */
package com.cymevo.retail.more.payment.newcard

import android.net.Uri
import androidx.navigation.NavDirections
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

class NewCardFragmentDirections private constructor() {
    companion object {
        /**
         * The login flow type is passed through unchanged.
         */
        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
            TabProfileDirections.openLoginFlow(loginFlow)

        /**
         * Defaults are orderHistoryFlow true, isEditOrder false and verticalId -1. Passing
         * only the order covers the usual case.
         */
        fun openOrderDetails(
            order: OnlineShoppingOrderResponse,
            orderHistoryFlow: Boolean = true,
            isEditOrder: Boolean = false,
            verticalId: Int = -1
        ): NavDirections =
            TabProfileDirections.openOrderDetails(order, orderHistoryFlow, isEditOrder, verticalId)

        fun openScanAndGo(): NavDirections = TabProfileDirections.openScanAndGo()

        /**
         * The Uri is passed through unchanged to the shared terms-and-conditions action.
         */
        fun openTermsAndConditions(uri: Uri): NavDirections =
            TabProfileDirections.openTermsAndConditions(uri)
    }
}
