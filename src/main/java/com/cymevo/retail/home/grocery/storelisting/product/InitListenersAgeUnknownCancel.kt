/*
 * Cancel action for the age dialog: it does nothing, so nothing is saved.
 */
package com.cymevo.retail.home.grocery.storelisting.product

object InitListenersAgeUnknownCancel : () -> Unit {
    override fun invoke() {
    }
}
