/*
 * Forwards each AnalyticsEvent to Firebase Analytics by logging its event name and bundle
 * unchanged, acting as the AnalyticsProvider registered under the FIREBASE type.
 */
package com.cymevo.retail.analytics

import com.cymevo.retail.analytics.AnalyticsEventName.Event
import com.cymevo.retail.model.User
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsManager(private val firebaseAnalytics: FirebaseAnalytics) :
    AnalyticsProvider(AnalyticsProviderType.FIREBASE) {
    override fun sendEvent(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(
            event.eventName,
            event.bundle
        )
    }

    override fun sendEvent(eventType: Event, event: AnalyticsEvent) {
    }

    override fun identify(user: User) {
    }

    override fun clear() {
    }
}
