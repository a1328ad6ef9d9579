/*
 * Turns actions from the restaurant, grocery and beauty-booking flows into named analytics events.
 * Every public function builds one AnalyticsEvent from an event name and a set of provider types,
 * chains with(key, value) calls to attach properties, and hands the result to
 * App.analyticsManager.sendEvent. Nothing is stored between calls. Events that list
 * AnalyticsProviderType.ADJUST also carry an "adjustKey" property, which the caller supplies or,
 * for add-to-cart, is read from a string resource. Product events look up brand and category names
 * through App.brandsAndCategoriesDataSource, and the booking event reads the user and selected
 * vertical from App.prefs.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.PreBookingSummary
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.OnlineStoreModel
import com.cymevo.retail.model.User
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.utils.calculateDiscountedPriceFor
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.toRounded2Double
import com.cymevo.retail.utils.toRounded3Double
import org.threeten.bp.LocalDateTime
import java.math.BigDecimal

/**
 * Holds no state of its own, and each function sends exactly one event through
 * App.analyticsManager, so callers can invoke them in any order.
 */
object AnalyticsHelper {

    /**
     * Sent to both Segment and Adjust; the caller's quickOrderId is reported under
     * "restaurant_id", and adjustKey is only attached as a property, not used here.
     */
    fun sendRestaurantViewedEvent(restraurantName: String, quickOrderId: Long, adjustKey: String) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_RESTAURANT_VIEWED,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_RESTAURANT_VIEWED.eventName,
                AnalyticsProviderType.SEGMENT, AnalyticsProviderType.ADJUST
            ).with("adjustKey", adjustKey)
                .with("restaurant_name", restraurantName)
                .with("restaurant_id", quickOrderId)
        )
    }

    /**
     * Reports one dish being added, with quantity and price attached exactly as given and no
     * rounding; its property keys are identical to those of sendDishRemovedEvent, which differs
     * only in event name.
     */
    fun sendDishAddedEvent(
        dishName: String,
        dishId: Long,
        quanity: Int,
        restraurantName: String,
        restrauntId: Long,
        price: Double,
        adjustKey: String
    ) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_DISH_ADDED,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_DISH_ADDED.eventName,
                AnalyticsProviderType.SEGMENT, AnalyticsProviderType.ADJUST
            ).with("adjustKey", adjustKey)
                .with("dish_name", dishName)
                .with("dish_id", dishId)
                .with("quantity", quanity)
                .with("price", price)
                .with("restaurant_name", restraurantName)
                .with("restaurant_id", restrauntId)
        )
    }

    /**
     * Mirror of sendDishAddedEvent under the removed event name; a property added to one of the
     * two should be added to the other to keep their key sets matching.
     */
    fun sendDishRemovedEvent(
        dishName: String,
        dishId: Long,
        quanity: Int,
        restraurantName: String,
        restrauntId: Long,
        price: Double,
        adjustKey: String
    ) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_DISH_REMOVED,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_DISH_REMOVED.eventName,
                AnalyticsProviderType.SEGMENT, AnalyticsProviderType.ADJUST
            ).with("adjustKey", adjustKey)
                .with("dish_name", dishName)
                .with("dish_id", dishId)
                .with("quantity", quanity)
                .with("price", price)
                .with("restaurant_name", restraurantName)
                .with("restaurant_id", restrauntId)
        )
    }

    /**
     * The three edit-order functions here and below share one shape: order_id, store_name and
     * store_id, sent to Segment only. They differ just in which event name they send.
     */
    fun sendEditOrderEvent(
        orderId: Int,
        storeName: String,
        storeId: Int
    ) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_EDIT_ORDER,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_EDIT_ORDER.eventName,
                AnalyticsProviderType.SEGMENT
            ).with("order_id", orderId)
                .with("store_name", storeName)
                .with("store_id", storeId)
        )
    }

    fun sendEditOrderCompleteEvent(
        orderId: Int,
        storeName: String,
        storeId: Int
    ) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_EDIT_ORDER_COMPLETED,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_EDIT_ORDER_COMPLETED.eventName,
                AnalyticsProviderType.SEGMENT
            ).with("order_id", orderId)
                .with("store_name", storeName)
                .with("store_id", storeId)
        )
    }

    fun sendEditOrderCancelledEvent(
        orderId: Int,
        storeName: String,
        storeId: Int
    ) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_EDIT_ORDER_CANCEL,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_EDIT_ORDER_CANCEL.eventName,
                AnalyticsProviderType.SEGMENT
            ).with("order_id", orderId)
                .with("store_name", storeName)
                .with("store_id", storeId)
        )
    }

    /**
     * Sends SEGMENT_EVENT_EMPTY_CART with only the store identity attached; no product details go
     * with it.
     */
    fun sendCartRemovedEvent(storeName: String, storeId: Int) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_EMPTY_CART,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_EMPTY_CART.eventName,
                AnalyticsProviderType.SEGMENT
            ).with("store_name", storeName)
                .with("store_id", storeId)
        )
    }

    /**
     * The service list is converted to an array before being attached, so the property carries an
     * Array<String> rather than a List; an empty list yields an empty array, not a missing key.
     */
    fun sendRebookEvent(venueName: String, services: List<String>) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_REBOOK,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_REBOOK.eventName,
                AnalyticsProviderType.SEGMENT
            ).with("venue_name", venueName)
                .with("service_names", services.toTypedArray())
        )
    }

    /**
     * Goes to Segment and CleverTap, so no Adjust key is attached.
     */
    fun sendViewMoreClickedAnalytics(verticalId: Int, name: String) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_VIEW_MORE_CLICKED,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_VIEW_MORE_CLICKED.eventName,
                AnalyticsProviderType.SEGMENT, AnalyticsProviderType.CLEVERTAP
            ).with("vertical_id", verticalId)
                .with("vertical_name", name)
        )
    }

    /**
     * serviceId is a String while venueId is a Long; both are attached as they come, so the value
     * types seen downstream follow these parameter types.
     */
    fun sendServiceAddedToCartEvent(
        venueName: String,
        venueId: Long,
        serviceName: String,
        serviceId: String
    ) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_SERVICE_ADDED_TO_CART,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_SERVICE_ADDED_TO_CART.eventName,
                AnalyticsProviderType.SEGMENT
            ).with("venue_name", venueName)
                .with("venue_id", venueId)
                .with("service_name", serviceName)
                .with("service_id", serviceId)
        )
    }

    /**
     * The total is attached under "GrandTotal" and the LocalDate object itself under "date"; how
     * that date is turned into text is left to AnalyticsEvent.with and the providers.
     */
    fun sendVenueCheckoutViewedEvent(
        venueName: String,
        venueId: Long,
        totalValue: Double,
        staffName: String,
        staffId: String,
        timeSlot: String,
        date: org.threeten.bp.LocalDate
    ) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_VENUE_CHECKOUT_VIEWED,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_VENUE_CHECKOUT_VIEWED.eventName,
                AnalyticsProviderType.SEGMENT
            ).with("venue_name", venueName)
                .with("venue_id", venueId)
                .with("staff_id", staffId)
                .with("staff_name", staffName)
                .with("time_slot", timeSlot)
                .with("date", date)
                .with("GrandTotal", totalValue)
        )
    }

    /**
     * Carries the same venue, staff and time-slot keys as sendVenueCheckoutViewedEvent, without
     * the date and total.
     */
    fun sendStaffSelectedEvent(
        venueName: String,
        venueId: Long,
        staffName: String,
        staffId: String,
        timeSlot: String
    ) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_STAFF_SELECTED,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_STAFF_SELECTED.eventName,
                AnalyticsProviderType.SEGMENT
            ).with("venue_name", venueName)
                .with("venue_id", venueId)
                .with("staff_name", staffName)
                .with("staff_id", staffId)
                .with("time_slot", timeSlot)
        )
    }

    /**
     * numberOfItemsInCart is reported as "number_of_services", the same key sendBeautyCartViewed
     * uses.
     */
    fun sendBeautyAppointmnetScreenViewed(venueName: String, venueId: Long, numberOfItemsInCart: Int) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_SCHEDULE_VIEWED,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_SCHEDULE_VIEWED.eventName,
                AnalyticsProviderType.SEGMENT
            ).with("venue_name", venueName)
                .with("venue_id", venueId)
                .with("number_of_services", numberOfItemsInCart)
        )
    }

    /**
     * Only the service identity is sent; no venue is attached.
     */
    fun sendServiceDescriptionViewed(serviceName: String, serviceId: String) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_SERVICE_DESCRIPTION_VIEWED,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_SERVICE_DESCRIPTION_VIEWED.eventName,
                AnalyticsProviderType.SEGMENT
            ).with("service_name", serviceName)
                .with("service_id", serviceId)
        )
    }

    /**
     * The conversion token fills the "adjustKey" property that goes with the Adjust provider, and
     * value is sent as "amount" without rounding.
     */
    fun sendConversionEvent(value: Double, channelName: String, conversionToken: String) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_CONVERSION,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_CONVERSION.eventName,
                AnalyticsProviderType.SEGMENT, AnalyticsProviderType.ADJUST
            ).with("amount", value)
                .with("adjustKey", conversionToken)
                .with("channelName", channelName)
        )
    }

    /**
     * Builds a cancellation event from a stored booking, reading venue, service and slot data from
     * it and stamping the moment of the call.
     */
    fun sendCancelBookingevent(booking: BeautyBooking) {
        // Collects the localized name of each appointment's item. mapNotNull drops appointments
        // whose item is null, and any localize result that is null, so three appointments with one
        // null item give a two-element array.
        val serviceNames: Array<String> =
            booking.appointments.mapNotNull {
                val item = it.item
                item?.run {
                    this.localize("name")
                }
            }.toTypedArray()
        // A missing location gives an empty venue name. The scheduled time is the slot's
        // toString() text, while the scheduled date object is passed as is, and cancellation_date
        // is LocalDateTime.now() from the device clock at send time.
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_CANCEL_BOOKING,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_CANCEL_BOOKING.eventName,
                AnalyticsProviderType.SEGMENT,
                AnalyticsProviderType.CLEVERTAP
            ).with("venue_name", booking.location?.localize("name") ?: "")
                .with("service_name", serviceNames)
                .with("service_scheduled_date", booking.timeSlot.date)
                .with(
                    "service_scheduled_time",
                    booking.timeSlot.slot.toString()
                )
                .with("cancellation_date", LocalDateTime.now())
        )

    }

    /**
     * Same venue and service-count keys as sendBeautyAppointmnetScreenViewed, sent under the
     * cart-viewed name.
     */
    fun sendBeautyCartViewed(venueName: String, venueId: Long, numOfServices: Int) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_CART_VIEWED,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_CART_VIEWED.eventName,
                AnalyticsProviderType.SEGMENT
            ).with("venue_name", venueName)
                .with("venue_id", venueId)
                .with("number_of_services", numOfServices)
        )
    }

    /**
     * Reports a completed beauty booking under one of two event names, chosen from the stored
     * user. Both branches attach identical properties, so a change to one builder must be copied
     * to the other.
     */
    fun sendServiceBookedEvent(
        beautyBooking: BeautyBooking,
        channelName: String,
        selectedLocation: BeautyAvailableLocations?,
        cheout: List<BeautyCartViewDto>?,
        summary: PreBookingSummary?,
        token: String,
        staffName: String?,
        useWallet: Boolean
    ) {
        // prefs may hold no user; a null user makes the comparison below false and falls through
        // to the regular booked-service event.
        val user: User? = App.prefs.userInfo
        // isFirstOrderCount() returning true selects the first-purchase event name; false or a
        // null user selects SEGMENT_EVENT_BOOKED_SERVICE. Unlike the other functions, this call
        // passes only the AnalyticsEvent to sendEvent, without the enum argument.
        if (user?.isFirstOrderCount() == true) {
            // Staff id, slot and date come from the first checkout entry only, and a null or empty
            // checkout list turns each into "". A missing location gives venue_name "" and
            // venue_id -1, and a missing vertical id gives -1.
            App.analyticsManager.sendEvent(
                AnalyticsEvent(
                    AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_FIRST_PURCHASE.eventName,
                    AnalyticsProviderType.SEGMENT, AnalyticsProviderType.ADJUST
                ).with("adjustKey", token)
                    .with("venue_name", selectedLocation?.name ?: "")
                    .with("venue_id", selectedLocation?.id ?: -1L)
                    .with("staff_id", cheout?.let { it.firstOrNull() }?.staffId ?: "")
                    .with("staff_name", staffName ?: "")
                    .with("time_slot", cheout?.let { it.firstOrNull() }?.slot ?: "")
                    .with("date", cheout?.let { it.firstOrNull() }?.date ?: "")
                    .with(
                        "beauty_promo_code",
                        beautyBooking.couponDiscount
                    )
                    .with(
                        "discount_value",
                        beautyBooking.savedOnDiscounts
                    )
                    .with(
                        "vertical_id",
                        App.prefs.selectedVerticalId ?: -1
                    )
                    .with("channelName", channelName)
                    .with(
                        "GrandTotal",
                        if (useWallet) {
                            // With useWallet true, grandTotalWithWallet is sent; for example a
                            // summary holding 80.0 with wallet and 100.0 without yields GrandTotal
                            // 80.0. A null summary gives 0.0 whichever way useWallet is set.
                            summary?.grandTotalWithWallet ?: 0.0
                        } else {
                            summary?.grandTotalWithoutWallet ?: 0.0
                        }
                    )
            )
        } else {
            // Same property set as the first-purchase branch above, differing only in the event
            // name.
            App.analyticsManager.sendEvent(
                AnalyticsEvent(
                    AnalyticsEventName.Event.SEGMENT_EVENT_BOOKED_SERVICE.eventName,
                    AnalyticsProviderType.SEGMENT, AnalyticsProviderType.ADJUST
                ).with("adjustKey", token)
                    .with("venue_name", selectedLocation?.name ?: "")
                    .with("venue_id", selectedLocation?.id ?: -1L)
                    .with("staff_id", cheout?.let { it.firstOrNull() }?.staffId ?: "")
                    .with("staff_name", staffName ?: "")
                    .with("time_slot", cheout?.let { it.firstOrNull() }?.slot ?: "")
                    .with("date", cheout?.let { it.firstOrNull() }?.date ?: "")
                    .with(
                        "beauty_promo_code",
                        beautyBooking.couponDiscount
                    )
                    .with(
                        "discount_value",
                        beautyBooking.savedOnDiscounts
                    )
                    .with(
                        "vertical_id",
                        App.prefs.selectedVerticalId ?: -1
                    )
                    .with("channelName", channelName)
                    .with(
                        "GrandTotal",
                        if (useWallet) {
                            summary?.grandTotalWithWallet ?: 0.0
                        } else {
                            // With useWallet false, grandTotalWithoutWallet is read instead, again
                            // falling back to 0.0 when the summary is null.
                            summary?.grandTotalWithoutWallet ?: 0.0
                        }
                    )

            )
        }

    }

    /**
     * Public entry for cart removals: it flattens a basket product and a checked-in store into
     * plain values and passes them to the private overload below, which Kotlin selects because the
     * argument types differ.
     */
    fun sendProductDeletedFromCartEvent(
        product: OnlineBasketModel.BasketProductEntity,
        store: OnlineStoreModel.CheckedInStore

    ) {
        // Null ids are reported as 0, while the name lookups receive the raw, possibly null ids.
        // Null store name, address, product id and name become "". The price is the discounted
        // unit price from calculateDiscountedPriceFor and is only rounded inside the private
        // overload.
        sendProductDeletedFromCartEvent(
            product.brandId?:0,
            App.brandsAndCategoriesDataSource.brandById(product.brandId),
            product.categoryId?:0,
            App.brandsAndCategoriesDataSource.categoryById(product.categoryId),
            product.subCategoryId?:0,
            App.brandsAndCategoriesDataSource.categoryById(product.subCategoryId),
            product.calculateDiscountedPriceFor(),
            store.name?:"",
            store.address?:"",
            product.id?:"",
            product.name?:""
        )
    }

    /**
     * Same product payload as sendAddToCartAnalyticsEvent, but sent to Segment only, under the
     * suggested-product name, and it also reports store_id.
     */
    fun sendQuickItemsToCartAnalyticsEvent(
        store: OnlineStoreModel.CheckedInStore?,
        product: OnlineBasketModel.BasketProductEntity
    ) {
        // App.run makes analyticsManager and brandsAndCategoriesDataSource reachable without the
        // App prefix.
        App.run {
            // product_id is the barcode as text, "0" when the barcode is null. value multiplies
            // the unrounded discounted price by desiredQuantity before rounding, so a price of
            // 2.50 and a quantity of 1.5 give a value of 3.75. A null store reports "Unknown" for
            // name, id and address, so store_id may be either a string or the store's own id type.
            analyticsManager.sendEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_SUGGESTED_PRODUCT_ADDED_TO_CART,
                AnalyticsEvent(
                    AnalyticsEventName.Event.SEGMENT_EVENT_SUGGESTED_PRODUCT_ADDED_TO_CART.eventName,
                    AnalyticsProviderType.SEGMENT
                )
                    .with("name", product.name ?: "Unknown")
                    .with("product_id", (product.barcode ?: 0L).toString())
                    .with("brand_id", product.brandId ?: 0)
                    .with(
                        "brand",
                        brandsAndCategoriesDataSource.brandById(product.brandId)
                    )
                    .with("category_id", product.categoryId ?: 0)
                    .with(
                        "category",
                        brandsAndCategoriesDataSource.categoryById(product.categoryId)
                    )
                    .with("subcategory_id", product.subCategoryId ?: 0)
                    .with(
                        "subcategory",
                        brandsAndCategoriesDataSource.categoryById(product.subCategoryId)
                    )
                    .with(
                        "price",
                        product.calculateDiscountedPriceFor().toRounded2Double()
                    )
                    .with("quantity", product.desiredQuantity.toRounded3Double())
                    .with(
                        "value",
                        product.calculateDiscountedPriceFor().multiply(product.desiredQuantity)
                            .toRounded2Double()
                    )
                    .with("store_name", store?.name ?: "Unknown")
                    .with(
                        "store_id", store?.id ?: "Unknown"
                    )
                    .with(
                        "store_address", store?.address ?: "Unknown"
                    )
            )
        }
    }

    /**
     * Adds Adjust as a provider, so the event carries an adjustKey; unlike the quick-items event
     * it sends no store_id.
     */
    fun sendAddToCartAnalyticsEvent(
        store: OnlineStoreModel.CheckedInStore?,
        product: OnlineBasketModel.BasketProductEntity
    ) {
        App.run {
            // The adjustKey comes from the R.string.adjust_product_addtocart resource via
            // DataProvider.getContext(), and is "" when no context is available. Quantity passes
            // through toRounded3Double, and price and value through toRounded2Double, with value
            // computed from the unrounded price as in the quick-items event.
            analyticsManager.sendEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_PRODUCT_ADDED_TO_CART,
                AnalyticsEvent(
                    AnalyticsEventName.Event.SEGMENT_EVENT_PRODUCT_ADDED_TO_CART.eventName,
                    AnalyticsProviderType.SEGMENT, AnalyticsProviderType.ADJUST
                ).with("adjustKey", DataProvider.getContext()?.getString(R.string.adjust_product_addtocart)
                    ?: "")
                    .with("name", product.name ?: "Unknown")
                    .with("product_id", (product.barcode ?: 0L).toString())
                    .with("brand_id", product.brandId ?: 0)
                    .with(
                        "brand",
                        brandsAndCategoriesDataSource.brandById(product.brandId)
                    )
                    .with("category_id", product.categoryId ?: 0)
                    .with(
                        "category",
                        brandsAndCategoriesDataSource.categoryById(product.categoryId)
                    )
                    .with("subcategory_id", product.subCategoryId ?: 0)
                    .with(
                        "subcategory",
                        brandsAndCategoriesDataSource.categoryById(product.subCategoryId)
                    )
                    .with(
                        "price",
                        product.calculateDiscountedPriceFor().toRounded2Double()
                    )
                    .with(
                        "quantity",
                        product.desiredQuantity.toRounded3Double()
                    )
                    .with(
                        "value",
                        product.calculateDiscountedPriceFor().multiply(product.desiredQuantity)
                            .toRounded2Double()
                    )
                    .with("store_name", store?.name ?: "Unknown")
                    .with(
                        "store_address",
                        store?.address ?: "Unknown"
                    )
            )
        }
    }

    /**
     * Builds the removal event from values that are already resolved, so all null handling happens
     * in the public overload. Only the price is converted here, through toRounded2Double, and the
     * event goes to Segment only, without a quantity or store_id.
     */
    private fun sendProductDeletedFromCartEvent(
        brandId: Int,
        brandName: String,
        categoryId: Int,
        categoryName: String,
        subCategoryId: Int,
        subCategoryName: String,
        selectedPrice: BigDecimal,
        storeLabel: String,
        storeAddress: String,
        productId: String,
        productName: String
    ) {
        App.run{
            analyticsManager.sendEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_PRODUCT_REMOVED_FROM_CART,
                AnalyticsEvent(
                    AnalyticsEventName.Event.SEGMENT_EVENT_PRODUCT_REMOVED_FROM_CART.eventName,
                    AnalyticsProviderType.SEGMENT
                )
                    .with("product_id", productId)
                    .with("name", productName)
                    .with("brand", brandName)
                    .with("brand_id", brandId)
                    .with("price", selectedPrice.toRounded2Double())
                    .with("category", categoryName)
                    .with("category_id", categoryId)
                    .with("subcategory", subCategoryName)
                    .with("subcategory_id", subCategoryId)
                    .with("store_name", storeLabel)
                    .with("store_address", storeAddress)
            )
        }
    }
}
