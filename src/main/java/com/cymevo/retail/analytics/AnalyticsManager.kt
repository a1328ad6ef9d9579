/*
 * Contract for sending events, identifying a user and clearing tracking state.
 */
package com.cymevo.retail.analytics

import com.cymevo.retail.model.User

interface AnalyticsManager {
  fun sendEvent(event: AnalyticsEvent)
  fun sendEvent(eventType: AnalyticsEventName.Event, event: AnalyticsEvent)
  fun identify(user: User)
  fun clear()
}
