package com.cymevo.retail.analytics

import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

/* The other call form (receiver or argument) of functions in this package, for the callers
   using it. */

fun addUserInfo(analyticsEvent: AnalyticsEvent): AnalyticsEvent = analyticsEvent.addUserInfo()

fun createSegmentCancelOrderEvent(
    onlineShoppingOrderResponse: OnlineShoppingOrderResponse,
    cancellationReason: String
) =
    onlineShoppingOrderResponse.createSegmentCancelOrderEvent(cancellationReason)
