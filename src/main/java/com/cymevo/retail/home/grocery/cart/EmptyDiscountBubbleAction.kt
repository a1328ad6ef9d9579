/*
 * A shared no-argument action that does nothing when invoked.
 */
package com.cymevo.retail.home.grocery.cart

internal object EmptyDiscountBubbleAction : () -> Unit {
    override fun invoke() {}
}
