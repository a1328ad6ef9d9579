/*
 * Sends a Segment "location enabled" event through the app-wide analytics manager, with the
 * boolean attached under "locationEnabled".
 */
package com.cymevo.retail.utils

import com.cymevo.retail.App
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType

fun sendLocationEnabledAnalytics(enabled: Boolean) {
    // The event enum is passed both as the key and as the source of the event's name.
    App.analyticsManager.sendEvent(
        AnalyticsEventName.Event.SEGMENT_EVENT_LOCATION_ENABLED,
        AnalyticsEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_LOCATION_ENABLED.eventName,
            AnalyticsProviderType.SEGMENT
        )
            .with("locationEnabled", enabled)
    )
}
