/*
 * Two lowercase constants whose ordinal order indexes the localized name array.
 */
package com.cymevo.retail.model.enums

enum class DeliverySlotDayEnum {
    today, tomorrow
}
