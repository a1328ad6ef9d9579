package com.cymevo.retail.home

import androidx.lifecycle.Observer

class OnlineShoppingHomeObserver6<T> : Observer<Unit> {
    /**
     * The Unit event carries no data, so there is nothing to read.
     */
    override fun onChanged(value: Unit) {
        // Nothing to handle for this event
    }
}
