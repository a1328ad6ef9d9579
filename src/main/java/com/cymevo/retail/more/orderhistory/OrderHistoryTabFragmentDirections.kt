package com.cymevo.retail.more.orderhistory

import android.net.Uri
import androidx.navigation.NavDirections
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

/**
 * Not instantiable. Every route forwards its arguments unchanged to TabProfileDirections.
 */
class OrderHistoryTabFragmentDirections private constructor() {
    companion object {
        /**
         * Defaults are an online order, not a return action, and itemPosition -1 unless the caller
         * passes one.
         */
        fun openOrderDetails(
            order: OnlineShoppingOrderResponse,
            isOnlineOrder: Boolean = true,
            isReturnAction: Boolean = false,
            itemPosition: Int = -1
        ): NavDirections = TabProfileDirections.openOrderDetails(order, isOnlineOrder, isReturnAction,
                itemPosition)

        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections = TabProfileDirections.openLoginFlow(loginFlow)

        fun openScanAndGo(): NavDirections = TabProfileDirections.openScanAndGo()

        fun openTermsAndConditions(uri: Uri): NavDirections = TabProfileDirections.openTermsAndConditions(uri)
    }
}
