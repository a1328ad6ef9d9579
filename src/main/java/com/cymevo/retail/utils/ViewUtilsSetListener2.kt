/*
 * A singleton (Transition) -> Unit whose invoke does nothing with the transition.
 */
package com.cymevo.retail.utils

import androidx.transition.Transition

internal object ViewUtilsSetListener2 : (Transition) -> Unit {
    override fun invoke(it: Transition) {

    }
}
