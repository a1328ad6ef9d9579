/*
 * A singleton no-argument callback whose invoke returns at once with no effect.
 */
package com.cymevo.retail.utils

internal object ViewUtilsScaleView3 : () -> Unit {
    override fun invoke() {

    }
}
