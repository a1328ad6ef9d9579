/*
 * Supplies the navigation actions for the profile settings screen. Four of the five calls pass
 * their arguments unchanged to TabProfileDirections. The language picker action is built here from
 * a fixed action id with no arguments. The private constructor leaves the companion functions as
 * the only entry point.
 */
package com.cymevo.retail.more.settings

import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

class ProfileSettingsFragmentDirections private constructor() {
    companion object {
        fun openTermsAndConditions(uri: Uri): NavDirections =
            TabProfileDirections.openTermsAndConditions(uri)

        /**
         * Defaults are orderHistoryFlow true, isEditOrder false and verticalId -1.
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
         * ActionOnlyNavDirections carries only the action id and an empty argument bundle, so the
         * dialog receives no arguments.
         */
        fun actionProfileSettingsFragmentToLanguagePickerDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileSettingsFragment_to_languagePickerDialog)

        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
            TabProfileDirections.openLoginFlow(loginFlow)
    }
}
