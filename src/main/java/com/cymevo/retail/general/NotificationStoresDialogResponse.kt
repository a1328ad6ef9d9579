/*
 * Holds callbacks for a store picker; each defaults to a no-op lambda.
 */
package com.cymevo.retail.general

import com.cymevo.retail.model.response.StoreListing

data class NotificationStoresDialogResponse(
    var selectStore: ((StoreListing) -> Unit) = { },
    var selectAllStores: ((List<StoreListing>) -> Unit) = { },
    var onDismiss: (() -> Unit) = {},
)
