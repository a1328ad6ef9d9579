/*
 * A shared Boolean callback that ignores its argument and does nothing.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

internal object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
