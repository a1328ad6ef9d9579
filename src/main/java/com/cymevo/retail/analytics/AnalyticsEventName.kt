/*
 * Central table of the string keys and names used to build analytics events: the plain constants
 * name the properties put on an event (GENERAL_PROPERTY_USER_ID and GENERAL_PROPERTY_USER_NAME,
 * for example, are attached by addUserInfo), and the nested Event enum pairs each code-side
 * constant with the event text held in eventName. Every member is a const val, so its value is
 * inlined into each caller at compile time, and editing a value changes what is emitted only in
 * code that is recompiled. Several constants in different groups hold the same string, so they
 * address the same key and are interchangeable once placed on an event.
 */
package com.cymevo.retail.analytics

object AnalyticsEventName {

    const val ECOMMERCE_PURCHASE = "ecommerce_purchase"
    const val TRANSACTION_ID = "transaction_id"
    /**
     * PRICE, QUANTITY and VALUE share their strings with SEGMENT_PROPERTY_PRODUCT_PRICE,
     * SEGMENT_PROPERTY_PRODUCT_QUANTITY and SEGMENT_PROPERTY_PRODUCT_SUM, so using one constant
     * from each pair on the same event sets one key, not two.
     */
    const val PRICE = "price"
    const val QUANTITY = "quantity"
    const val VALUE = "value"
    const val CURRENCY = "currency"
    const val TAX = "tax"
    const val DISCOUNT = "discount"
    /**
     * STORE_ID emits 'store_id', while SEGMENT_PROPERTY_STORE_ID further down emits 'storeIds';
     * despite the similar names they are different keys.
     */
    const val STORE_ID = "store_id"
    const val STORE_NAME = "store_name"

    const val SERVICE_ID = "service_id"
    const val SERVICE_NAME = "service_name"
    const val SERVICE_SCHEDULED_DATE = "service_scheduled_date"
    const val SERVICE_SCHEDULED_TIME = "service_scheduled_time"
    /**
     * The reschedule keys drop the 'service_' prefix used by the two scheduled keys above, so
     * SERVICE_RESCHEDULE_DATE emits plain 'reschedule_date'.
     */
    const val SERVICE_RESCHEDULE_DATE = "reschedule_date"
    const val SERVICE_RESCHEDULE_TIME = "reschedule_time"
    const val STAFF_NAME = "staff_name"
    const val STAFF_ID = "staff_id"
    const val SERVICE_CATEGORY_NAME = "service_category_name"
    const val VENUE_NAME = "venue_name"
    const val VENUE_ID = "venue_id"

    const val SIGN_UP_METHOD = "sign_up_method"
    const val LOGIN = "login"
    const val TUTORIAL_BEGIN = "tutorial_begin"
    /**
     * 'GrandTotal' is mixed case and is a different key from SEGMENT_PROPERTY_GRAND_TOTAL, which
     * emits 'total'; string comparison is case-sensitive, so 'grandtotal' would not match either.
     */
    const val GRAND_TOTAL = "GrandTotal"

    const val DISHES = "dishes"

    const val ADD_PAYMENT_INFO = "add_payment_info"

    const val TUTORIAL_COMPLETE = "tutorial_complete"

    const val SERVICE_NAMES = "service_names"
    const val DATE = "date"
    const val TIME_SLOT = "time_slot"
    const val NUMBER_OF_SERVICES = "number_of_services"
    const val DISCOUNT_VALUE = "discount_value"
    const val AMOUNT = "amount"
    const val RESTAURANT_NAME = "restaurant_name"
    const val RESTAURANT_ID = "restaurant_id"
    /**
     * Holds the same string as SEGMENT_BEAUTY_PROMO_CODE at the end of the object, so the two
     * constants name one key.
     */
    const val BEAUTY_PROMO_CODE = "beauty_promo_code"
    const val CANCELLATION_DATE = "cancellation_date"
    const val DISH_ID = "dish_id"
    const val DISH_NAME = "dish_name"

    //Adjust
    const val ADJUST_KEY = "adjustKey"
    const val EPG_CONNECT = "epg_connect"

    const val VENDOR_SKU = "vendor_sku"

    /**
     * Product Related Properties
     */
    const val SEGMENT_PROPERTY_PRODUCTS = "products"
    /**
     * Flat keys for a single product; the Kotlin names and emitted strings differ in places, e.g.
     * the barcode constant emits 'product_id' and the sum constant emits 'value'.
     */
    const val SEGMENT_PROPERTY_PRODUCT_NAME = "name"
    const val SEGMENT_PROPERTY_PRODUCT_BARCODE = "product_id"
    const val SEGMENT_PROPERTY_PRODUCT_PRICE = "price"
    const val SEGMENT_PROPERTY_PRODUCT_QUANTITY = "quantity"
    const val SEGMENT_PROPERTY_PRODUCT_BRAND_NAME = "brand"
    const val SEGMENT_PROPERTY_PRODUCT_BRAND_ID = "brand_id"
    const val SEGMENT_PROPERTY_PRODUCT_SUM = "value"
    const val SEGMENT_PROPERTY_PRODUCT_STORE_ID = "store_id"
    const val SEGMENT_PROPERTY_PRODUCT_STORE_NAME = "store_name"
    const val SEGMENT_PROPERTY_PRODUCT_STORE_ADDRESS = "store_address"
    const val SEGMENT_PROPERTY_PRODUCT_CATEGORY_NAME = "category"
    const val SEGMENT_PROPERTY_PRODUCT_CATEGORY_ID = "category_id"
    const val SEGMENT_PROPERTY_PRODUCT_SUB_CATEGORY_NAME = "subcategory"
    const val SEGMENT_PROPERTY_PRODUCT_SUB_CATEGORY_ID = "subcategory_id"

    /**
     * Order-item keys carry a 'products.$.' prefix; because '$' followed by '.' does not start a
     * Kotlin string template, the dollar sign stays in the value literally, so this constant is
     * exactly products.$.product_name.
     */
    const val SEGMENT_PROPERTY_ORDER_ITEM_PRODUCTS_PRODUCT_NAME = "products.$.product_name"
    /**
     * This and the key above both describe an item's name but differ in the leaf ('name' versus
     * 'product_name'), so they are two separate keys.
     */
    const val SEGMENT_PROPERTY_ORDER_ITEM_PRODUCT_NAME = "products.$.name"
    const val SEGMENT_PROPERTY_ORDER_ITEM_PRODUCT_QUANTITY = "products.$.quantity"
    const val SEGMENT_PROPERTY_ORDER_ITEM_PRODUCT_POSITION = "products.$.position"
    const val SEGMENT_PROPERTY_ORDER_ITEM_PRODUCT_BARCODE = "products.$.product_id"
    const val SEGMENT_PROPERTY_ORDER_ITEM_PRODUCT_BRAND_NAME = "products.$.brand"
    const val SEGMENT_PROPERTY_ORDER_ITEM_PRODUCT_BRAND_ID = "products.$.brand_id"
    const val SEGMENT_PROPERTY_ORDER_ITEM_PRODUCT_PRICE = "products.$.price"
    const val SEGMENT_PROPERTY_ORDER_ITEM_PRODUCT_CATEGORY_NAME = "products.$.category"
    const val SEGMENT_PROPERTY_ORDER_ITEM_PRODUCT_CATEGORY_ID = "products.$.category_id"
    /**
     * The order-item sub-category name ends in 'subcategory_name', whereas the flat product,
     * removed-from-cart and cancellation groups use plain 'subcategory'.
     */
    const val SEGMENT_PROPERTY_ORDER_ITEM_PRODUCT_SUB_CATEGORY_NAME = "products.$.subcategory_name"
    const val SEGMENT_PROPERTY_ORDER_ITEM_PRODUCT_SUB_CATEGORY_ID = "products.$.subcategory_id"

    /**
     * Removed-from-cart keys repeat the flat product strings exactly (name, product_id, price,
     * brand and so on), so they are interchangeable with the SEGMENT_PROPERTY_PRODUCT_* set.
     */
    const val SEGMENT_PROPERTY_PRODUCT_REMOVED_FROM_CART_NAME = "name"
    const val SEGMENT_PROPERTY_PRODUCT_REMOVED_FROM_CART_ID = "product_id"
    const val SEGMENT_PROPERTY_PRODUCT_REMOVED_FROM_CART_PRICE = "price"
    const val SEGMENT_PROPERTY_PRODUCT_REMOVED_FROM_CART_BRAND = "brand"
    const val SEGMENT_PROPERTY_PRODUCT_REMOVED_FROM_CART_BRAND_ID = "brand_id"
    const val SEGMENT_PROPERTY_PRODUCT_REMOVED_FROM_CART_CATEGORY = "category"
    const val SEGMENT_PROPERTY_PRODUCT_REMOVED_FROM_CART_CATEGORY_ID = "category_id"
    const val SEGMENT_PROPERTY_PRODUCT_REMOVED_FROM_CART_SUBCATEGORY = "subcategory"
    const val SEGMENT_PROPERTY_PRODUCT_REMOVED_FROM_CART_SUBCATEGORY_ID = "subcategory_id"
    const val SEGMENT_PROPERTY_PRODUCT_REMOVED_FROM_CART_STORE_NAME = "store_name"
    const val SEGMENT_PROPERTY_PRODUCT_REMOVED_FROM_CART_STORE_ADDRESS = "store_address"


    /**
     * Screen Related Properties
     */
    const val SEGMENT_PROPERTY_SCREEN_NAME = "screenName"
    /**
     * Unlike the lower-case keys elsewhere, these four hold capitalised, underscore-separated text
     * such as View_By_Store.
     */
    const val VIEW_BY_STORE = "View_By_Store"
    const val VIEW_BY_CATEGORY = "View_By_Category"
    const val VIEW_BY_SUB_CATEGORY = "View_By_Sub_Category"
    const val VIEW_BY_PRODUCT = "View_By_Product"

    /**
     * User Related Properties
     */
    const val GENERAL_PROPERTY_USER_ID = "user_id"
    const val GENERAL_PROPERTY_USER_NAME = "user_name"
    /**
     * The phone key has no separator ('phonenumber'), and the keys after it switch to camelCase,
     * so copying a neighbour's style yields a different key.
     */
    const val GENERAL_PROPERTY_PHONE_NUMBER = "phonenumber"
    const val SEGMENT_PROPERTY_SIGN_IN_METHOD = "method"
    const val SEGMENT_PROPERTY_LOCATION_ENABLED = "locationEnabled"
    const val SEGMENT_PROPERTY_WALLET_CREDITS = "walletCredits"
    const val SEGMENT_PROPERTY_REFERRAL_LINK = "referralLink"
    const val ANALYTICS_JUST_REGISTERED = "justRegistered"
    const val ANALYTICS_LOCALE = "locale"


    const val SEGMENT_PROPERTY_RESULT = "result"

    /**
     * Store Related Properties
     */
    const val SEGMENT_PROPERTY_STORE_NAME = "store_name"
    const val SEGMENT_PROPERTY_STORE_ADDRESS = "store_address"
    /**
     * For a store switch, the previous store uses the 'previousStore_' prefix, while the new store
     * reuses the plain 'store_name' and 'store_address' strings shared with
     * SEGMENT_PROPERTY_STORE_NAME and SEGMENT_PROPERTY_STORE_ADDRESS.
     */
    const val SEGMENT_PROPERTY_SWITCH_STORE_PREVIOUS_STORE_NAME = "previousStore_name"
    const val SEGMENT_PROPERTY_SWITCH_STORE_PREVIOUS_STORE_ADDRESS = "previousStore_address"
    const val SEGMENT_PROPERTY_SWITCH_STORE_STORE_NAME = "store_name"
    const val SEGMENT_PROPERTY_SWITCH_STORE_STORE_ADDRESS = "store_address"
    const val SEGMENT_PROPERTY_SWITCH_STORE_BASKET_CLEAN_UP = "BasketCleanup"
    const val SEGMENT_PROPERTY_SEARCH_TYPE = "searchType"
    const val SEGMENT_PROPERTY_SEARCH_QUERY = "query"
    /**
     * Unlike its neighbours this constant is a value rather than a key: the text 'not applicable',
     * whose name ties it to the BasketCleanup key above.
     */
    const val SEGMENT_PROPERTY_SWITCH_STORE_BASKET_CLEAN_UP_NO_NEED_TO_CLEAN = "not applicable"

    /**
     * Available events
     */
    enum class Event(val eventName: String) {
        /**
         * Each entry's eventName is the text that identifies the event; the constant name exists
         * only in code, so renaming a constant leaves emitted events unchanged while editing
         * eventName changes them. AnalyticsManager.sendEvent(eventType, event) takes these
         * entries.
         */
        SEGMENT_EVENT_STORE_SELECT(eventName = "Store Viewed"),
        SEGMENT_EVENT_CATEGORY_SELECT(eventName = "Product List Viewed"),
        SEGMENT_EVENT_SUB_CATEGORY_SELECT(eventName = "Subcategory Viewed"),
        SEGMENT_EVENT_PRODUCT_VIEW(eventName = "Product Viewed"),
        SEGMENT_EVENT_SEARCH(eventName = "Products Searched"),
        /**
         * The no-result searches are separate entries rather than a property on the search event,
         * so the caller picks which entry to send.
         */
        SEGMENT_EVENT_SEARCH_NO_RESULTS(eventName = "Products Searched NoResult"),
        SEGMENT_EVENT_VENUE_SEARCH_NO_RESULTS(eventName = "Venue Searched NoResult"),
        SEGMENT_EVENT_VENUE_SEARCH_RESULTS_FOUND(eventName = "Venue Searched Result Found"),
        SEGMENT_EVENT_PRODUCT_ADDED_TO_CART(eventName = "Product Added"),
        SEGMENT_EVENT_SUGGESTED_PRODUCT_ADDED_TO_CART(eventName = "Suggested_Product_Added"),
        SEGMENT_EVENT_PHONE_VERIFICATION_DONE(eventName = "Phone Verification Completed"),
        SEGMENT_EVENT_CREDIT_CARD_ENTERED(eventName = "Credit Card Entered"),
        SEGMENT_EVENT_PURCHASE_SUCCESS(eventName = "Order Completed"),
        SEGMENT_EVENT_LOCATION_ENABLED(eventName = "Location Enabled"),
        SEGMENT_EVENT_FIRST_PURCHASE(eventName = "First Order Completed"),
        SEGMENT_EVENT_DELIVERY_ADDRESS_ADDED(eventName = "Delivery Address Entered"),
        SEGMENT_EVENT_SIGN_IN_INITIAL(eventName = "Signin Initiated"),
        SEGMENT_EVENT_STORE_SWITCHED(eventName = "Store Switched"),
        SEGMENT_EVENT_PRODUCT_REMOVED_FROM_CART(eventName = "Product Removed"),
        SEGMENT_EVENT_INVITE_FRIEND_OPENED(eventName = "Invite Friend Opened"),
        SEGMENT_EVENT_REFERRAL_LINK_SHARED(eventName = "Referral Link Shared"),
        SEGMENT_EVENT_WALLET_OPENED(eventName = "Wallet Opened"),
        SEGMENT_EVENT_REORDER_INITIATED(eventName = "Reorder Initiated"),
        SEGMENT_EVENT_CHECKOUT_STEP_VIEWED(eventName = "Checkout Step Viewed"),
        SEGMENT_EVENT_CHECKOUT_STEP_COMPLETED(eventName = "Checkout Step Completed"),
        SEGMENT_EVENT_ORDER_CANCELLED(eventName = "Order Cancelled"),
        SEGMENT_EVENT_RATE_ORDER(eventName = "Rate Order"),
        SEGMENT_EVENT_EDIT_ORDER(eventName = "Edit Order"),
        SEGMENT_EVENT_EDIT_ORDER_CANCEL(eventName = "Edit Cancel"),
        SEGMENT_EVENT_EDIT_ORDER_COMPLETED(eventName = "Edit Completed"),
        SEGMENT_EVENT_CONFIRM_REPLACEMENT(eventName = "Confirm Replacement"),
        /**
         * Naming style varies across entries (Title Case with spaces, lowerCamel, underscores), so
         * a new entry must copy the exact text its consumer expects.
         */
        SEGMENT_EVENT_EMPTY_CART(eventName = "emptyCart"),


        SEGMENT_EVENT_BOOKED_SERVICE(eventName = "booked service"),
        SEGMENT_EVENT_RESCHEDULE_BOOKING(eventName = "Reschedule booking"),
        SEGMENT_EVENT_VENUE_VIEWED(eventName = "venue viewed"),
        SEGMENT_EVENT_REBOOK(eventName = "rebook"),
        SEGMENT_EVENT_SERVICE_ADDED_TO_CART(eventName = "ServiceAddedToCart"),
        SEGMENT_EVENT_STAFF_SELECTED(eventName = "StaffSelected"),
        /**
         * Passes its text positionally instead of with eventName =; the result is the same.
         */
        SEGMENT_EVENT_VENUE_CHECKOUT_VIEWED("VenueCheckoutViewed"),


        //BeautyApp Events
        SEGMENT_EVENT_ASSORTMENT_SELECTED(eventName = "assortment selected"),
        /**
         * Its text ends with an underscore, unlike the entry above whose text uses a space.
         */
        SEGMENT_EVENT_ASSORTMENT_SELECTED_ID(eventName = "assortmentSelected_"),


        //GroceryApp Tab Screen Event
        SEGMENT_EVENT_GROCERY_TOP_ALL_CATEGORY(eventName = "Category_Viewed_Top"),
        SEGMENT_EVENT_GROCERY_ALL_CATEGORY(eventName = "Category_Viewed"),
        SEGMENT_EVENT_TAB_OFFER_VIEWED(eventName = "offerScreen_Viewed"),
        SEGMENT_EVENT_VERTICAL_VIEWED(eventName = "vertical_viewed"),
        SEGMENT_EVENT_TAB_OFFER_BANNER(eventName = "offerBanner"),

        //Restaurant Event
        SEGMENT_EVENT_RESTAURANT_VIEWED(eventName = "restaurantViewed"),
        SEGMENT_EVENT_DISH_ADDED(eventName = "dishAdded"),
        SEGMENT_EVENT_DISH_REMOVED(eventName = "dishRemoved"),
        SEGMENT_EVENT_RESTAURANT_ORDER_COMPLETED(eventName = "restaurantOrderCompleted"),
        SEGMENT_EVENT_RESTAURANT_FIRST_PURCHASE(eventName = "FirstFoodOrderCompleted"),

        //Beauty First Booking Event
        SEGMENT_EVENT_BEAUTY_FIRST_PURCHASE(eventName = "FirstBeautyBookingCompleted"),

        //Dishes Checkout Event
        SEGMENT_EVENT_RESTAURANT_CHECKOUT_STEP_VIEWED(eventName = "restaurantCheckoutStepViewed"),
        SEGMENT_EVENT_RESTAURANT_CHECKOUT_STEP_COMPLETED(eventName = "restaurantCheckoutStepCompleted"),

        //Beauty App event list events
        SEGMENT_EVENT_BEAUTY_SERVICE_CATEGORY_VIEWED(eventName = "service_category_clicked"),
        SEGMENT_EVENT_BEAUTY_SERVICE_DESCRIPTION_VIEWED(eventName = "service_description_viewed"),
        SEGMENT_EVENT_BEAUTY_CART_VIEWED(eventName = "venue_cart_viewed"),
        SEGMENT_EVENT_BEAUTY_SCHEDULE_VIEWED(eventName = "venue_schedule_page_viewed"),
        SEGMENT_EVENT_BEAUTY_VIEW_MORE_CLICKED(eventName = "service_view_more_clicked"),
        SEGMENT_EVENT_BEAUTY_CANCEL_BOOKING(eventName = "Cancel Service"),

        SEGMENT_EVENT_BEAUTY_CONVERSION(eventName = "conversion"),

    }

    //Delivery Address Properties
    const val SEGMENT_PROPERTY_DELIVERY_FORMATTED_ADDRESS = "formattedAddress"
    const val SEGMENT_PROPERTY_DELIVERY_SLOT = "delivery_slot"
    const val SEGMENT_PROPERTY_FIRST_DELIVERY_SLOT = "first_delivery_slot"
    /**
     * Emits 'name', the same string as the product and removed-from-cart name keys, so an address
     * name and a product name share one key.
     */
    const val SEGMENT_PROPERTY_DELIVERY_ADDRESS_NAME = "name"
    const val SEGMENT_PROPERTY_DELIVERY_ADDRESS_ROUTE = "route"
    const val SEGMENT_PROPERTY_DELIVERY_STREET_NUMBER = "streetNumber"
    const val SEGMENT_PROPERTY_DELIVERY_STREET_LOCALITY = "locality"
    const val SEGMENT_PROPERTY_DELIVERY_STREET_SUBLOCALITY = "sublocality"
    const val SEGMENT_PROPERTY_DELIVERY_STREET_COUNTRY = "country"

    //Complete Order Screen Properties
    const val SEGMENT_PROPERTY_ORDER_ID = "order_id"
    const val SEGMENT_PROPERTY_ORDER_PAYMENT_METHOD = "payment_method"

    //Device Info
    const val SEGMENT_PROPERTY_DEVICE = "device"
    /**
     * 'channel_Id' mixes snake_case with a capital I, while CHANNEL_NAME uses camelCase
     * 'channelName'.
     */
    const val SEGMENT_PROPERTY_CHANNEL_ID = "channel_Id"
    const val CHANNEL_NAME = "channelName"

    //Order Cancellation
    const val SEGMENT_PROPERTY_CANCEL_ORDER_REASON = "cancellation_reason"
    const val SEGMENT_PROPERTY_CANCEL_ORDER_USER_ROLE = "user_role"
    const val SEGMENT_PROPERTY_CANCEL_ORDER_USER_ROLE_CUSTOMER = "cusomer"
    const val SEGMENT_PROPERTY_STORE_ID = "storeIds"
    const val SEGMENT_PROPERTY_SUB_CATEGORY_ID = "subcategory_id"
    const val SEGMENT_PROPERTY_SUB_CATEGORY_NAME = "subcategory"
    const val SEGMENT_PROPERTY_CATEGORY_NAME = "category"
    const val SEGMENT_PROPERTY_CATEGORY_ID = "category_id"
    const val SEGMENT_PROPERTY_INITIAL_ORDER_ID = "initial_order_id"
    const val SEGMENT_PROPERTY_INITIAL_PLACEMENT_DATE = "initial_placement_date"
    /**
     * SEGMENT_PROPERTY_DISCOUNT and SEGMENT_PROPERTY_CURRENCY repeat the strings of DISCOUNT and
     * CURRENCY at the top of the object, so either constant sets the same key.
     */
    const val SEGMENT_PROPERTY_DISCOUNT = "discount"
    const val SEGMENT_PROPERTY_FEE = "fee"
    const val SEGMENT_PROPERTY_GRAND_TOTAL = "total"
    const val SEGMENT_PROPERTY_CURRENCY = "currency"
    const val SEGMENT_PROPERTY_COUPON = "coupon"

    //Beauty Segemnt Events
    const val SEGMENT_PROPERTY_VERTICAL_ID = "vertical_id"
    const val SEGMENT_PROPERTY_VERTICAL_NAME = "vertical_name"
    /**
     * Both assortment keys contain a space ('assortment name', 'assortment id'), unlike the
     * snake_case vertical keys above.
     */
    const val SEGMENT_PROPERTY_ASSORTMENT_NAME = "assortment name"
    const val SEGMENT_PROPERTY_ASSORTMENT_ID = "assortment id"

    //RePlacement Item
    const val REPLACED_ITEM = "Replace Item"
    /**
     * Both replacement keys are Title Case with a space: 'Replace Item' and 'Replace By'.
     */
    const val REPLACED_BY = "Replace By"

    //GroceryApp
    const val SEGMENT_BEAUTY_PROMO_CODE = "beauty_promo_code"

}
