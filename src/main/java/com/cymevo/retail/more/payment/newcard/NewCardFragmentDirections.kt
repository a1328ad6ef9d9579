package com.cymevo.retail.more.payment.newcard

import android.net.Uri
import androidx.navigation.NavDirections
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

/**
 * Every destination delegates to TabProfileDirections, so these routes and their arguments follow
 * that class.
 */
class NewCardFragmentDirections private constructor() {
    companion object {
        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
            TabProfileDirections.openLoginFlow(loginFlow)

        /**
         * By default the order is refreshed, not highlighted, and lastItemCount is -1, so passing
         * only the order covers the usual case.
         */
        fun openOrderDetails(
            order: OnlineShoppingOrderResponse,
            isRefreshed: Boolean = true,
            isHighlighted: Boolean = false,
            lastItemCount: Int = -1
        ): NavDirections =
            TabProfileDirections.openOrderDetails(order, isRefreshed, isHighlighted, lastItemCount)

        fun openScanAndGo(): NavDirections = TabProfileDirections.openScanAndGo()

        fun openTermsAndConditions(uri: Uri): NavDirections =
            TabProfileDirections.openTermsAndConditions(uri)
    }
}
