/*
 * A shared Boolean callback that ignores its argument and does nothing.
 */
package com.cymevo.retail.home.grocery.cart

internal object NoOpBooleanListener : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
