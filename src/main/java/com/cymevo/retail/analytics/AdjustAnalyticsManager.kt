/*
 * Forwards analytics events to the Adjust SDK. Each event passes through addUserInfo, its
 * "adjustKey" string becomes the Adjust event token, and its remaining String, Int and Boolean
 * bundle entries become callback parameters before tracking. The typed sendEvent overload takes
 * the same path, and identify and clear do nothing.
 */
package com.cymevo.retail.analytics

import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.cymevo.retail.model.User

class AdjustAnalyticsManager : AnalyticsProvider(AnalyticsProviderType.ADJUST) {

    override fun sendEvent(event: AnalyticsEvent) {
        val sendEvent = event.addUserInfo()
        val adjustTrackerCode = sendEvent.bundle.getString("adjustKey")
        // An event with no String "adjustKey" is logged as ignored and never reaches Adjust.
        if (adjustTrackerCode == null) {
            Log.d("EVENT", "Ignored")
            return
        }
        val adjustEvent = AdjustEvent(adjustTrackerCode)
        //Add callback parameters

        sendEvent.bundle.remove("adjustKey")

        val bundleKeys = sendEvent.bundle.keySet()
        for (key in bundleKeys) {
            // Entries of other types, such as Long, Double or nested Bundles, are skipped.
            when (sendEvent.bundle[key]) {
                is String -> {
                    adjustEvent.addCallbackParameter(key, sendEvent.bundle.getString(key))
                }
                is Int -> {
                    adjustEvent.addCallbackParameter(key, sendEvent.bundle.getInt(key).toString())
                }
                is Boolean -> {
                    adjustEvent.addCallbackParameter(key, sendEvent.bundle.getBoolean(key).toString())
                }
            }
        }
        Adjust.trackEvent(adjustEvent)
    }

    override fun sendEvent(eventType: AnalyticsEventName.Event, event: AnalyticsEvent) {
        sendEvent(event)
    }

    override fun identify(user: User) {

    }

    override fun clear() {

    }
}
