/*
 * Adds the stored user's id and full name to an event; with no stored user, returns the event
 * unchanged.
 */
package com.cymevo.retail.analytics

import com.cymevo.retail.App
import com.cymevo.retail.model.fullName

fun AnalyticsEvent.addUserInfo(): AnalyticsEvent {
  val user = App.prefs.userInfo

  return if (user != null) {
    with(AnalyticsEventName.GENERAL_PROPERTY_USER_ID, user.id)
      .with(AnalyticsEventName.GENERAL_PROPERTY_USER_NAME, user.fullName())
  } else this
}
