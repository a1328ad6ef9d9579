/*
 * Collects key strings for push notification payload fields and a table that links deep-link URI
 * regexes to a DeepLinkEnum route. Each regex quotes its fixed URI text with \Q…\E and captures
 * variable path segments with lazy (.+?) groups, and the DeepLinkData paired with it names those
 * groups in order. Several patterns are prefixes of others, so which route a URI resolves to
 * depends on how a caller matches and on the order of deepLinkMap.
 */
package com.cymevo.retail.notifications

import com.cymevo.retail.model.enums.DeepLinkEnum

object NotificationConstants {
    const val WZRK_COLOR = "wzrk_clr"
    const val WZRK_BADGE_ICON = "wzrk_bi"
    const val WZRK_BADGE_COUNT = "wzrk_bc"
    const val WZRK_TIME_TO_LIVE = "wzrk_ttl"
    const val WZRK_CHANNEL_ID = "wzrk_cid"
    const val WZRK_ACTIONS = "wzrk_acts"
    const val WZRK_MSG_SUMMARY = "wzrk_nms"
    const val WZRK_SOUND = "wzrk_sound"
    const val NOTIF_TITLE = "nt"
    const val NOTIF_MSG = "nm"
    const val NOTIF_ICON = "ico"
    const val NOTIF_PRIORITY = "pr"
    const val WZRK_BIG_PICTURE = "wzrk_bp"
    const val WZRK_SUBTITLE = "wzrk_st"
    const val PRIORITY_MAX = "max"
    const val PRIORITY_HIGH = "high"
    const val DEEP_LINK_KEY = "wzrk_dl"


    /**
     * Pairs a route with names for its pattern's capture groups: the first name labels group 1,
     * the second labels group 2, and so on. In every entry of deepLinkMap the list length equals
     * the pattern's group count, and the list stays empty for the fixed-URI patterns.
     */
    data class DeepLinkData(
        val deepLinkType: DeepLinkEnum,
        val arguments: List<String> = emptyList()
    )

    private const val homeDeepLinkPattern = """\Qcom.example.app://home\E"""
    private const val appInboxDeepLinkPattern = """\Qcom.example.app://home/appInbox\E"""
    private const val profileSettingsDeepLinkPattern = """\Qcom.example.app://profile/settings\E"""
    private const val shareWithFriendsDeepLinkPattern = """\Qcom.example.app://shareWithFriends\E"""
    private const val reorderDeepLinkPattern = """\Qcom.example.app://reorder\E"""
    private const val replacementDeepLinkPattern = """\Qcom.example.app://home/replacement\E"""
    /**
     * Under a whole-string match a lazy group still grows to the end of the string, so a trailing
     * (.+?) can absorb later slashes. "…/home/restaurant/chainId/9" fits this pattern with group
     * "9", and it also fits the next pattern with group "chainId/9".
     */
    private const val restaurantLandingchainIdDeepLinkPattern = """\Qcom.example.app://home/restaurant/chainId/\E(.+?)"""
    private const val restaurantLandingDeepLinkPattern = """\Qcom.example.app://home/restaurant/\E(.+?)"""

    private const val bookingReviewDeepLinkPattern = """\Qcom.example.app://appointment/venueId/\E(.+?)\Q/venueName/\E(.+?)\Q/booking_id/\E(.+?)"""
    private const val inviteFriendsDeepLinkPattern = """\Qcom.example.app://profile/inviteFriends\E"""
    /**
     * Traced example: "…/home/stores/12/categories/7/subCategories/3" fits with groups "12", "7"
     * and "3", named storeId, categoryId and subCategoryId. The same URI also fits
     * categoryDeepLinkPattern with categoryId "7/subCategories/3" and storeDeepLinkPattern with
     * storeId "12/categories/7/subCategories/3".
     */
    private const val subCategoryDeepLinkPattern = """\Qcom.example.app://home/stores/\E(.+?)\Q/categories/\E(.+?)\Q/subCategories/\E(.+?)"""
    private const val chainSearchDeepLinkPattern = """\Qcom.example.app://home/chainId/\E(.+?)\Q/search/\E(.+?)"""
    private const val searchDeepLinkPattern = """\Qcom.example.app://home/stores/\E(.+?)\Q/search/\E(.+?)"""
    private const val productDeepLinkPattern = """\Qcom.example.app://home/stores/\E(.+?)\Q/products/\E(.+?)"""
    private const val categoryDeepLinkPattern = """\Qcom.example.app://home/stores/\E(.+?)\Q/categories/\E(.+?)"""
    /**
     * The fixed "/onSale" tail follows the group, so "…/stores/4/onSale" gives storeId "4" here,
     * while storeDeepLinkPattern would give "4/onSale".
     */
    private const val onSaleDeepLinkPattern = """\Qcom.example.app://home/stores/\E(.+?)\Q/onSale\E"""
    private const val globalSearchDeepLinkPattern = """\Qcom.example.app://home/search/\E(.+?)"""
    private const val chainDeepLinkPattern = """\Qcom.example.app://home/chainId/\E(.+?)"""
    private const val storeDeepLinkPattern = """\Qcom.example.app://home/stores/\E(.+?)"""
    private const val assortmentSearchDeepLinkPattern = """\Qcom.example.app://home/vertical/\E(.+?)\Q/assortment/\E(.+?)\Q/search/\E(.+?)"""
    private const val assortmentDeepLinkPattern = """\Qcom.example.app://home/vertical/\E(.+?)\Q/assortment/\E(.+?)"""
    /**
     * The vertical beauty routes nest from most to least specific: gender plus beautyCategory,
     * then beautyCategory, then gender, and last the bare vertical pattern, which fits every URI
     * under home/vertical/.
     */
    private const val beautyCategorywithGenderDeeplink =
        """\Qcom.example.app://home/vertical/\E(.+?)\Q/gender/\E(.+?)\Q/beautyCategory/\E(.+?)"""
    private const val beautyCategoryDeeplink =
        """\Qcom.example.app://home/vertical/\E(.+?)\Q/beautyCategory/\E(.+?)"""
    private const val beautyGenderDeeplink =
        """\Qcom.example.app://home/vertical/\E(.+?)\Q/gender/\E(.+?)"""
    private const val verticalomeDeepLinkPattern = """\Qcom.example.app://home/vertical/\E(.+?)"""
    private const val venueDeepLinkPattern = """\Qcom.example.app://home/venue/\E(.+?)"""
    /**
     * mapOf keeps insertion order when iterated. In each overlapping pair traced above, the more
     * specific pattern is listed first: subCategory before category before store, chainId
     * restaurant before plain restaurant, and beauty with gender before the other vertical routes.
     * A caller that stops at the first full match therefore gets the more specific route.
     */
    val deepLinkMap: Map<String, DeepLinkData> = mapOf(
        homeDeepLinkPattern to DeepLinkData(DeepLinkEnum.HOME_DEEP_LINK),
        appInboxDeepLinkPattern to DeepLinkData(DeepLinkEnum.APP_INBOX_DEEP_LINK),
        replacementDeepLinkPattern to DeepLinkData(DeepLinkEnum.REPLACEMENT_DEEP_LINK),
        reorderDeepLinkPattern to DeepLinkData(DeepLinkEnum.REORDER_DEEP_LINK),
        profileSettingsDeepLinkPattern to DeepLinkData(DeepLinkEnum.PROFILE_SETTINGS_DEEP_LINK),
        inviteFriendsDeepLinkPattern to DeepLinkData(DeepLinkEnum.INVITE_FRIENDS_DEEP_LINK),
        shareWithFriendsDeepLinkPattern to DeepLinkData(DeepLinkEnum.SHARE_WITH_FRIENDS_DEEP_LINK),

        subCategoryDeepLinkPattern to DeepLinkData(DeepLinkEnum.SUBCATEGORY_DEEP_LINK, listOf("storeId", "categoryId", "subCategoryId")),
        searchDeepLinkPattern to DeepLinkData(DeepLinkEnum.SEARCH_DEEP_LINK, listOf("storeId", "productName")),
        chainSearchDeepLinkPattern to DeepLinkData(DeepLinkEnum.CHAIN_SEARCH_DEEP_LINK, listOf("chainId", "productName")),
        productDeepLinkPattern to DeepLinkData(DeepLinkEnum.PRODUCT_DEEP_LINK, listOf("storeId", "productBarcode")),
        categoryDeepLinkPattern to DeepLinkData(DeepLinkEnum.CATEGORY_DEEP_LINK, listOf("storeId", "categoryId")),
        onSaleDeepLinkPattern to DeepLinkData(DeepLinkEnum.ON_SALE_DEEP_LINK, listOf("storeId")),
        globalSearchDeepLinkPattern to DeepLinkData(DeepLinkEnum.GLOBAL_SEARCH_DEEP_LINK, listOf("productName")),
        chainDeepLinkPattern to DeepLinkData(DeepLinkEnum.CHAIN_DEEP_LINK, listOf("chainId")),
        storeDeepLinkPattern to DeepLinkData(DeepLinkEnum.STORE_DEEP_LINK, listOf("storeId")),
        assortmentSearchDeepLinkPattern to DeepLinkData(DeepLinkEnum.ASSORTMENT_SEARCH_DEEP_LINK, listOf("verticalId", "assortmentId", "productName")),
        assortmentDeepLinkPattern to DeepLinkData(DeepLinkEnum.ASSORTMENT_DEEP_LINK, listOf("verticalId", "assortmentId")),
        restaurantLandingchainIdDeepLinkPattern to DeepLinkData(DeepLinkEnum.RESTAURANT_DETAIL_CHAIN_DEEPLINK, listOf("chainId")),
        restaurantLandingDeepLinkPattern to DeepLinkData(DeepLinkEnum.RESTAURANT_DETAIL_DEEP_LINK, listOf("restaurantId")),
        beautyCategorywithGenderDeeplink to DeepLinkData(DeepLinkEnum.BEAUTY_CATEGORY_WITH_GENDER, listOf("vertical", "gender", "categoryId")),
        beautyCategoryDeeplink to DeepLinkData(DeepLinkEnum.BEAUTY_CATEGORY_DEEPLINK, listOf("vertical", "categoryId")),
        beautyGenderDeeplink to DeepLinkData(DeepLinkEnum.BEAUTY_GENDER_DEEPLINK, listOf("vertical", "gender")),
        verticalomeDeepLinkPattern to DeepLinkData(DeepLinkEnum.VERTICAL_DEEP_LINK, listOf("verticalId")),
        venueDeepLinkPattern to DeepLinkData(DeepLinkEnum.VENUE_DEEP_LINK, listOf("venueId")),
    )
}
