/*
 * Names the seven weekdays in order, starting from Sunday at ordinal zero.
 */
package com.cymevo.retail.home.beauty.model

enum class SelectedDay {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY
}
