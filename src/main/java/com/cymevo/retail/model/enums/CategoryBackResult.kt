/*
 * Two constants with no fields, used to tell which picker returned.
 */
package com.cymevo.retail.model.enums

enum class CategoryBackResult {
    STORE_PICKER,
    CATEGORY_PICKER
}
