/*
 * Builds Segment and Adjust events from order responses. For shopping orders, each item,
 * preferring its replacement over the original, becomes a ValueMap of product fields whose price
 * reflects any promotion aimed at its barcode; the list is attached with store, payment, total,
 * discount and coupon properties. createSegmentCancelOrderEvent sends at once through
 * App.analyticsManager, while the other two builders return their event for the caller.
 */
@file:JvmName("SegmentAnalyticsManagerKt")

package com.cymevo.retail.analytics

import com.cymevo.retail.App
import com.cymevo.retail.analytics.AnalyticsEventName.Event
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponse
import com.cymevo.retail.model.OrderProduct
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.recalculate
import com.cymevo.retail.utils.toRounded2Double
import com.cymevo.retail.utils.toRounded3Double
import com.segment.analytics.ValueMap

/**
 * Targets only Segment and returns nothing, so no adjustKey is attached.
 */
fun OnlineShoppingOrderResponse.createSegmentCancelOrderEvent(cancellationReason: String) {
    val productsList = arrayListOf<ValueMap>()
    // index counts every item, including skipped ones, so positions can have gaps: items [A,
    // empty, B] give positions 0 and 2.
    items.forEachIndexed { index, it ->
        val product = it.replacedItem ?: it.item
        product?.let { orderedProduct ->
            val map = ValueMap().apply {
                // The backslash stops Kotlin reading a template, so each key literally begins with
                // products.$.
                putValue("products.\$.name", orderedProduct.name)
                putValue("products.\$.product_id", "${orderedProduct.barcode}")
                putValue("products.\$.category_id", orderedProduct.categoryId)
                putValue("products.\$.category", orderedProduct.categoryName)
                putValue("products.\$.brand_id", orderedProduct.brandId)
                putValue("products.\$.brand", orderedProduct.brandName)
                putValue(
                    "products.\$.price",
                    toRounded2Double(orderedProduct.calculatePriceWithDiscount(this@createSegmentCancelOrderEvent))
                )
                putValue("products.\$.quantity", toRounded3Double(orderedProduct.quantity))
                putValue("products.\$.position", index)
            }
            productsList.add(map)
        }
    }

    // The Event argument does not shape the payload; SegmentAnalyticsManager's typed overload
    // ignores it.
    App.analyticsManager.sendEvent(
        Event.SEGMENT_EVENT_ORDER_CANCELLED,
        Event.SEGMENT_EVENT_ORDER_CANCELLED.let {
            AnalyticsEvent(
                eventName = it.eventName,
                sendTo = arrayOf(
                    AnalyticsProviderType.SEGMENT,
                )
            )
        }
            .with("store_name", store?.name ?: "Unknown")
            .with("store_address", store?.address ?: "Unknown")
            .with("payment_method", paymentMethod.name)
            .with("order_id", "$id")
            .with("total", toRounded2Double(promotions?.grandTotal ?: run {
                // Only when promotions or its grandTotal is missing is recalculate() run and this
                // order's own grandTotal used; if that is also null, total is 0.0.
                recalculate()
                grandTotal?.toDouble()
            } ?: 0.0))
            .with("fee", toRounded2Double(serviceFee))
            .with("currency", currency ?: "Unknown")
            .with(
                "discount",
                toRounded2Double(promotions?.run {
                    // Inside run, both totals belong to promotions: e.g. 50.0 minus 42.5 gives a
                    // discount of 7.5, and a missing totalWithAllDiscounts makes the whole
                    // grandTotal the discount.
                    grandTotal?.minus(totalWithAllDiscounts ?: 0.0) ?: 0.0
                } ?: 0.0)
            )
            .with("coupon",
                if (promotions?.appliedItems?.find { it.promoType == PromoType.coupon }?.promoName == null) {
                    "No promo"
                } else promotions?.appliedItems?.find { it.promoType == PromoType.coupon }?.promoName!!
            )
            .with("products", productsList)
            .with("user_role", "cusomer")
            .with("cancellation_reason", cancellationReason)

    )

}

/**
 * Returns an event for Segment and Adjust; adjustKey serves Adjust and is stripped by
 * SegmentAnalyticsManager before tracking.
 */
fun OnlineShoppingOrderResponse.createSegmentEvent(eventName: String, adjustKey: String): AnalyticsEvent {

    val productsList = arrayListOf<ValueMap>()
    items.forEachIndexed { index, it ->
        val product = it.replacedItem ?: it.item
        product?.let { orderedProduct ->
            val map = ValueMap().apply {
                putValue("products.\$.name", orderedProduct.name)
                putValue("products.\$.product_id", "${orderedProduct.barcode}")
                putValue("products.\$.category_id", orderedProduct.categoryId)
                putValue("products.\$.category", orderedProduct.categoryName)
                putValue("products.\$.brand_id", orderedProduct.brandId)
                putValue("products.\$.brand", orderedProduct.brandName)
                putValue(
                    "products.\$.price",
                    toRounded2Double(orderedProduct.calculatePriceWithDiscount(this@createSegmentEvent))
                )
                putValue("products.\$.quantity", toRounded3Double(orderedProduct.quantity))
                putValue("products.\$.position", index)
            }
            productsList.add(map)
        }
    }
    // Runs after the product maps are built, and total below reads this order's grandTotal,
    // whereas the cancel event prefers promotions' grandTotal.
    recalculate()

    return AnalyticsEvent(
        eventName = eventName,
        sendTo = arrayOf(
            AnalyticsProviderType.SEGMENT,
            AnalyticsProviderType.ADJUST,
        )
    )
        .with("adjustKey", adjustKey)
        .with("store_name", store?.name ?: "Unknown")
        .with("store_address", store?.address ?: "Unknown")
        .with("payment_method", paymentMethod.name)
        .with("order_id", "$id")
        .with("total", toRounded2Double(grandTotal))
        .with("fee", toRounded2Double(serviceFee))
        .with("currency", currency ?: "Unknown")
        .with(
            "discount",
            toRounded2Double(promotions?.run {
                // grandTotal here resolves to promotions, so discount and total may rest on
                // different grand totals.
                grandTotal?.minus(totalWithAllDiscounts ?: 0.0) ?: 0.0
            } ?: 0.0)
        )
        .with(
            "coupon",
            if (promotions?.appliedItems?.find { it.promoType == PromoType.coupon }?.promoName == null) {
                "No promo"
            } else {
                promotions?.appliedItems?.find { it.promoType == PromoType.coupon }?.promoName!!
            }
        )
        .with("products", productsList)
}

/**
 * Takes the first applied promotion whose target equals the barcode as text and returns totalValue
 * minus totalDiscount, e.g. 10.0 - 2.5 = 7.5, with a missing discount counted as 0; with no match
 * or no totalValue it uses price, else 0.0.
 */
private fun OrderProduct.calculatePriceWithDiscount(response: OnlineShoppingOrderResponse): Double {
    return response.promotions?.appliedItems?.firstOrNull { it.target == "$barcode" }?.run {
        totalValue?.minus(totalDiscount ?: 0.0)
    } ?: price ?: 0.0

}

/**
 * Dishes carry no position and no rounding, restaurant_id falls back to -1, and no currency is
 * sent.
 */
fun RestaurantOrderResponse.restaurantOrderPlaced(eventName: String, adjustKey: String): AnalyticsEvent {

    val productsList = arrayListOf<ValueMap>()

    items.forEachIndexed { _, it ->
        val dish = it.dish
        // Items without a dish are left out of dishes.
        dish?.let {
            val map = ValueMap().apply {
                putValue("dish_id", it.dishId)
                putValue("dish_name", it.name)
                putValue("price", it.price)
                putValue("quantity", it.quantity)
            }
            productsList.add(map)
        }
    }

    return AnalyticsEvent(
        eventName = eventName,
        sendTo = arrayOf(
            AnalyticsProviderType.SEGMENT,
            AnalyticsProviderType.ADJUST,
        )
    )
        .with("adjustKey", adjustKey)
        .with("restaurant_name", restaurant?.name ?: "Unknown")
        .with("restaurant_id", restaurant?._id ?: -1)
        .with("payment_method", paymentMethod.name)
        .with("order_id", "$id")
        .with("total", toRounded2Double(grandTotal))
        .with("fee", toRounded2Double(serviceFee))
        .with(
            "discount",
            toRounded2Double(promotions?.run {
                // As above, these totals come from promotions, not from the order.
                grandTotal?.minus(totalWithAllDiscounts ?: 0.0) ?: 0.0
            } ?: 0.0)
        )
        .with(
            "coupon",
            if (promotions?.appliedItems?.find { it.promoType == PromoType.coupon }?.promoName == null) {
                "No promo"
            } else promotions?.appliedItems?.find { it.promoType == PromoType.coupon }?.promoName!!
        )
        .with("dishes", productsList)
}
