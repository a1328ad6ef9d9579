/*
 * Carries a notification dialog's texts, its image as a drawable id or resource string, a terms
 * flag and callbacks. The callbacks are var and default to doing nothing.
 */
package com.cymevo.retail.model

data class NotificationDialogModel(
    val dialogTitle: String? = null,
    val dialogSubtitle: String? = null,
    val imageDrawable: Int? = null,
    val imageResource: String? = null,
    val primaryButtonText: String? = null,
    val secondaryButtonText: String? = null,
    val showTermsAndConditions: Boolean = false,
    var onDismiss: () -> Unit = {},
    var onTermsAndConditionsAction: () -> Unit = {},
    var primaryAction: () -> Unit = {},
    var secondaryAction: () -> Unit = {},
)
