/*
 * Fans calls out to its providers in list order; plain sendEvent skips providers whose type is
 * absent from event.sendTo, and identify reaches only the first SEGMENT provider.
 */
package com.cymevo.retail.analytics

import com.cymevo.retail.model.User

class AnalyticsManagerImpl(private val trackers: List<AnalyticsProvider>) : AnalyticsManager {

  override fun sendEvent(event: AnalyticsEvent) {
    trackers.forEach {
      if (event.sendTo.contains(it.type)) {
        it.sendEvent(event)
      }
    }
  }

  /**
   * No sendTo filter here: every provider receives the call.
   */
  override fun sendEvent(eventType: AnalyticsEventName.Event, event: AnalyticsEvent) {
    trackers.forEach {
      it.sendEvent(eventType, event)
    }
  }

  override fun identify(user: User) {
    trackers.firstOrNull { it.type == AnalyticsProviderType.SEGMENT }?.identify(user)
  }

  override fun clear() {
    trackers.forEach { it.clear() }
  }
}
