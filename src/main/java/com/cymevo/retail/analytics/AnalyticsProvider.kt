/*
 * Base for each analytics backend; its fixed type lets the manager filter and route calls.
 */
package com.cymevo.retail.analytics

import com.cymevo.retail.model.User

abstract class AnalyticsProvider(
  val type: AnalyticsProviderType
) {

  abstract fun sendEvent(event: AnalyticsEvent)
  abstract fun sendEvent(eventType: AnalyticsEventName.Event, event: AnalyticsEvent)
  abstract fun identify(user: User)
  abstract fun clear()
}
