/*
 * Builds NavDirections for the order history tab by passing every call, with the same arguments,
 * to TabProfileDirections, so this tab navigates through the actions defined there. The
 * constructor is private, so only the companion functions can be used.
 */
package com.cymevo.retail.more.orderhistory

import android.net.Uri
import androidx.navigation.NavDirections
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

class OrderHistoryTabFragmentDirections private constructor() {
    companion object {
        /**
         * Defaults are orderHistoryFlow true, isEditOrder false and verticalId -1.
         */
        fun openOrderDetails(
            order: OnlineShoppingOrderResponse,
            orderHistoryFlow: Boolean = true,
            isEditOrder: Boolean = false,
            verticalId: Int = -1
        ): NavDirections = TabProfileDirections.openOrderDetails(order, orderHistoryFlow, isEditOrder,
                verticalId)

        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections = TabProfileDirections.openLoginFlow(loginFlow)

        fun openScanAndGo(): NavDirections = TabProfileDirections.openScanAndGo()

        fun openTermsAndConditions(uri: Uri): NavDirections = TabProfileDirections.openTermsAndConditions(uri)
    }
}
