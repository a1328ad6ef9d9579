/*
 * Provider of type CLEVERTAP: both sendEvent overloads end in one check that logs 'Ignored' when
 * the user-enriched event lacks an adjustKey string.
 */
package com.cymevo.retail.analytics

import android.util.Log
import com.cymevo.retail.model.User

class CleverTapAnalyticsManager : AnalyticsProvider(AnalyticsProviderType.CLEVERTAP) {

  override fun sendEvent(event: AnalyticsEvent) {
    if (event.addUserInfo().bundle.getString(AnalyticsEventName.ADJUST_KEY) == null) {
      Log.d("EVENT", "Ignored")
    }
  }

  override fun sendEvent(
    eventType: AnalyticsEventName.Event,
    event: AnalyticsEvent,
  ) {
    // eventType is dropped; only the event is passed on.
    sendEvent(event)
  }

  override fun identify(user: User) {

  }


  override fun clear() {

  }
}
