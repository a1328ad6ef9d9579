package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType

/**
 * Segment events of the checkout screen, built for App.analyticsManager.sendEvent.
 */
object SegmentAnalyticsHelper {

    /**
     * A missing code is sent as an empty string.
     */
    fun getCouponApplied(couponCode: String?): AnalyticsEvent =
        AnalyticsEvent("Coupon Applied", arrayOf(AnalyticsProviderType.SEGMENT))
            .with(AnalyticsEventName.SEGMENT_PROPERTY_COUPON, couponCode.orEmpty())

    /**
     * Sent when an order under edit is cancelled from checkout.
     */
    fun getExistingCancelOrderRejected(orderId: Int): AnalyticsEvent =
        AnalyticsEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_EDIT_ORDER_CANCEL.eventName,
            arrayOf(AnalyticsProviderType.SEGMENT)
        ).with(AnalyticsEventName.SEGMENT_PROPERTY_ORDER_ID, orderId)
}
