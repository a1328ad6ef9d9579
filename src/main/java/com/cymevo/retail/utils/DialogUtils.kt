/*
 * Turns an optional dialog model into a cancelable NotificationDialog whose listener forwards each
 * button, terms and dismiss event to the matching model callback; a null model gives null.
 */
package com.cymevo.retail.utils

import com.cymevo.retail.general.NotificationDialog
import com.cymevo.retail.model.NotificationDialogModel
import com.cymevo.retail.views.NotificationDialogResponse

fun createDialog(dialogModel: NotificationDialogModel?): NotificationDialog? {
    if (dialogModel == null) {
        return null
    }

    return NotificationDialog
        .newInstance(dialogModel)
        .apply {
            // Each lambda reads the model's action when the event fires, not when the dialog is
            // built.
            setListener(NotificationDialogResponse(
                positive = { dialogModel.primaryAction.invoke() },
                negative = { dialogModel.secondaryAction.invoke() },
                termsAndConditionsClicked = { dialogModel.onTermsAndConditionsAction.invoke() },
                onDismiss = { dialogModel.onDismiss.invoke() }
            ))

            isCancelable = true
        }
}
