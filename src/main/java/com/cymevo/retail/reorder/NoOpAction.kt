/*
 * Function object for callbacks that must be supplied but should do nothing.
 */
package com.cymevo.retail.reorder

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
