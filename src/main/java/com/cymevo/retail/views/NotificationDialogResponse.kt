/*
 * Holds the dialog's callbacks, each a no-op by default. Only onDismiss can be reassigned.
 */
package com.cymevo.retail.views

data class NotificationDialogResponse(
    val positive: () -> Unit = {},
    val negative: () -> Unit = {},
    val termsAndConditionsClicked: () -> Unit = {},
    var onDismiss: () -> Unit = {}
)
