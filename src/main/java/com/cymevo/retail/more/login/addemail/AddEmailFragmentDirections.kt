/*
 * Builds the navigation action to the add-email screen by forwarding the login flow to the nested
 * login graph's directions.
 */
package com.cymevo.retail.more.login.addemail

import androidx.navigation.NavDirections
import com.cymevo.retail.NestedLoginGraphDirections
import com.cymevo.retail.model.enums.LoginTypeFlow

class AddEmailFragmentDirections private constructor() {
    companion object {

        fun openAddEmail(loginFlow: LoginTypeFlow): NavDirections {
            return NestedLoginGraphDirections.openAddEmail(loginFlow)
        }

    }
}
