/*
 * Backend kinds, matched against event.sendTo and used to pick the identify target.
 */
package com.cymevo.retail.analytics

enum class AnalyticsProviderType {
  ADJUST,
  FIREBASE,
  CLEVERTAP,
  SEGMENT;
}
