/*
 * Lists the location states: none, not selected, current and selected.
 */
package com.cymevo.retail.model

enum class LocationType {
    NONE,
    NOT_SELECTED,
    CURRENT,
    SELECTED
}
