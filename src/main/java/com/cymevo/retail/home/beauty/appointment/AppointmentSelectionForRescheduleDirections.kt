/*
 * Exposes the login-flow navigation action for this screen by delegating to
 * NestedReorderGraphDirections, passing loginFlow through unchanged.
 */
package com.cymevo.retail.home.beauty.appointment

import androidx.navigation.NavDirections
import com.cymevo.retail.NestedReorderGraphDirections
import com.cymevo.retail.model.enums.LoginTypeFlow

class AppointmentSelectionForRescheduleDirections private constructor() {
    companion object {
        @JvmStatic
        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections = NestedReorderGraphDirections.Companion.openLoginFlow(loginFlow)
    }
}
