/*
 * A singleton (Transition) -> Unit whose invoke does nothing with the transition.
 */
package com.cymevo.retail.utils

import androidx.transition.Transition

internal object ViewUtilsSetListener5 : (Transition) -> Unit {
    override fun invoke(it: Transition) {

    }
}
