package com.cymevo.retail.more.orderhistory.orderdetails

// No-op callback when the reorder dialog is dismissed.
internal object ReorderCancelListener : Function0<Unit> {
    /**
     * Empty on purpose: dismissing the reorder dialog triggers no presenter call.
     */
    override fun invoke() {}
}
