/*
 * Sends user identity and events to Segment. identify turns a User into Segment Traits and
 * registers them under the user's phone number, while sendEvent enriches the event with user info,
 * strips the adjustKey entry, adds device id and a GMT timestamp, and tracks it. clear resets the
 * Segment client's stored state.
 */
package com.cymevo.retail.analytics

import android.util.Log
import com.cymevo.retail.App
import com.cymevo.retail.analytics.AnalyticsEventName.Event
import com.cymevo.retail.model.User
import com.cymevo.retail.model.fullName
import com.cymevo.retail.utils.getGMTDate
import com.cymevo.retail.utils.simpleParse
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits

class SegmentAnalyticsManager(private val analytics: Analytics) :
    AnalyticsProvider(AnalyticsProviderType.SEGMENT) {

    override fun clear() {
        analytics.reset()
    }

    override fun identify(user: User) {
        // A plus sign is prefixed, e.g. 123456789 becomes +123456789; this one string is both the
        // phone trait and the Segment user id.
        val userPhone = "+${user.phoneNumber}"
        val traits = Traits()
            .putValue("customerId", user.id)
            .putName(user.fullName())

        user.email?.let {
            traits.putEmail(it)
        }

        traits.putValue("homeCountry", user.homeCountry)
            .putValue("isMarried", user.isMarried)
            .putValue("dependents", user.dependents)
            .putPhone(userPhone)
            .putValue("referralLink", user.referralLink)
            .putValue("deviceId", App.prefs.deviceId)
            .putValue("justRegistered", user.justRegistered)

        user.gender?.let {
            traits.putGender(it)
        }
        user.birthDate?.let {
            // birthDate is parsed with the same literal-Z pattern that sendEvent uses for its
            // timestamp.
            traits.putBirthday(it.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
        }

        traits.putValue("locale", user.preferredLocale.name)
            .putValue("statusOnline", user.statusOnline)

        Log.d("UserIdentifyTAG", "user status:${user.statusOnline}")

        analytics.identify(
            userPhone,
            traits,
            Options()
        )
    }

    override fun sendEvent(event: AnalyticsEvent) {
        val deviceId = App.prefs.deviceId
        val timestamp = getGMTDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        val modifiedEvent = event.addUserInfo()

        // remove Adjust key before sending to segment
        modifiedEvent.bundle.remove("adjustKey")

        val eventName = modifiedEvent.eventName
        val properties = Properties()
            .putValue("deviceId", deviceId)
            .putValue("timeStamp", timestamp)

        // Bundle entries are copied after deviceId and timeStamp, so a bundle key with either name
        // overwrites those values.
        for (key in modifiedEvent.bundle.keySet()) {
            properties.putValue(key, modifiedEvent.bundle.get(key))
        }
        analytics.track(
            eventName, properties
        )
    }

    /**
     * The event type is ignored; Segment receives the event under its own name.
     */
    override fun sendEvent(eventType: Event, event: AnalyticsEvent) {
        sendEvent(event)
    }
}
