/*
 * Builds the analytics delivery-date text from the instant-delivery estimate or the chosen time
 * slot.
 */
package com.cymevo.retail.model.request

import com.cymevo.retail.utils.getFormatAnalyticsDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

fun OnlineOrderRequest.getAnalyticsDeliveryDate(estimatedInstantDeliveryTimeInSeconds: Long): String {
    var date = ""
    if (instantDeliveryOption) {
        // Uses the current local time plus the estimate, so 10:50 AM plus 600 seconds formats as
        // "11:00 AM" after the month and day.
        date = LocalDateTime.now()
            .plusSeconds(estimatedInstantDeliveryTimeInSeconds)
            .format(DateTimeFormatter.ofPattern("MMM dd hh:mm a"))
    } else {
        // With no slot, or a null format result, an empty string is returned.
        this.deliveryTimeSlot?.let {
            date = getFormatAnalyticsDate(it) ?: ""
        }
    }
    return date
}
