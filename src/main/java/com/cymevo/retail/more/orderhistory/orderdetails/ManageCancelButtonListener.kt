package com.cymevo.retail.more.orderhistory.orderdetails

// No-op callback for the cancel button.
internal object ManageCancelButtonListener : Function0<Unit> {
    /**
     * Intentionally does nothing; it only fills a () -> Unit slot.
     */
    override fun invoke() {}
}
