/*
 * Exposes the navigation actions reachable from the invite-friends screen by forwarding each call
 * unchanged to TabProfileDirections, so this screen reuses the profile tab's actions and argument
 * handling.
 */
package com.cymevo.retail.more

import android.net.Uri

import androidx.navigation.NavDirections

import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

/**
 * The private constructor means the class is never instantiated; callers use only the companion
 * functions.
 */
class InviteFriendsFragmentDirections private constructor() {
    companion object {
        /**
         * Omitted arguments default to orderHistoryFlow true, isEditOrder false and verticalId -1.
         */
        fun openOrderDetails(
            order: OnlineShoppingOrderResponse,
            orderHistoryFlow: Boolean = true,
            isEditOrder: Boolean = false,
            verticalId: Int = -1
        ): NavDirections =
            TabProfileDirections.openOrderDetails(order, orderHistoryFlow, isEditOrder, verticalId)

        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
            TabProfileDirections.openLoginFlow(loginFlow)

        fun openScanAndGo(): NavDirections =
            TabProfileDirections.openScanAndGo()

        /**
         * The uri is passed through exactly as given, without checks.
         */
        fun openTermsAndConditions(uri: Uri): NavDirections =
            TabProfileDirections.openTermsAndConditions(uri)

    }
}
