/*
 * Gathers the navigation directions that the profile screen uses. Some build action-only
 * directions from this module's action ids, while the others hand off to TabProfileDirections,
 * passing only the arguments that call accepts. ProfileFragment uses openPayments,
 * openInviteFriends, openProfileSettings and openLoginFlow.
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
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class ProfileFragmentDirections private constructor() {
    companion object {
        fun openInviteFriends(): NavDirections =
            ActionOnlyNavDirections(R.id.open_invite_friends)

        /**
         * Delegates to TabProfileDirections, so the profile tab's login action handles this
         * navigation.
         */
        fun openLoginFlow(loginFlow: LoginTypeFlow) =
            TabProfileDirections.openLoginFlow(
                loginFlow = loginFlow
            )

        fun openOrderDetails(
            order: OnlineShoppingOrderResponse,
            dismiss: Boolean = true,
            showSnackbar: Boolean = false,
            rateOrder: Int = -1
        ) =
            TabProfileDirections.openOrderDetails(
                order = order
            )

        fun openOrderHistory(): NavDirections =
            ActionOnlyNavDirections(R.id.open_order_history)

        fun openPayments(): NavDirections =
            ActionOnlyNavDirections(R.id.open_payments)

        fun openProfileSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.open_profile_settings)

        fun openScanAndGo() = TabProfileDirections.openScanAndGo()

        fun openTermsAndConditions(uri: Uri) = TabProfileDirections.openTermsAndConditions(uri)
    }
}
