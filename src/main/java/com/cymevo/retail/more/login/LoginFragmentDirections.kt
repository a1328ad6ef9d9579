/*
 * Exposes the login screen's only navigation action by delegating to the nested login graph's
 * openAddEmail.
 */
package com.cymevo.retail.more.login

import androidx.navigation.NavDirections
import com.cymevo.retail.NestedLoginGraphDirections
import com.cymevo.retail.model.enums.LoginTypeFlow

/**
 * The constructor is private, so only the companion functions are used.
 */
class LoginFragmentDirections private constructor() {
    companion object {
        fun openAddEmail(loginFlow: LoginTypeFlow):
                NavDirections = NestedLoginGraphDirections.openAddEmail(loginFlow)
    }
}
