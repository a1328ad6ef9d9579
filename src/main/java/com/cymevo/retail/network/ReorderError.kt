/*
 * Reorder failure cases, each paired with a fixed message key string.
 */
package com.cymevo.retail.network

enum class ReorderError(val message: String) {
    STORE_NOT_AVAILABLE_ERROR("storeNotAvailableError"),
    ITEMS_NOT_AVAILABLE_ERROR("itemsNotAvailableError"),
    FAILED_REQUEST_ERROR("failedRequestError")
}
