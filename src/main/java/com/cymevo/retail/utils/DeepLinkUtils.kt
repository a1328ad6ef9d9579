/*
 * Turns a deep-link URI string into a navigation target for the app. getDeeplinkTypeAndArgs tries
 * each regex key of NotificationConstants.deepLinkMap against the whole URI, and the first entry
 * that matches gives a DeepLinkEnum plus a map of named, URL-decoded capture values.
 * createDeeplinkBuilder turns that type and map into a NavDeepLinkBuilder with a graph, a
 * destination and an argument bundle. createDeeplinkPendingIntent and createTaskStackBuilder wrap
 * that builder, while parseDeepLink and parseDeepLinkWithType return the parsed data without
 * building navigation. Reorder links skip the builder in the pending-intent path and reopen
 * SplashActivity with the raw URI.
 */
package com.cymevo.retail.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder
import androidx.navigation.NavDeepLinkBuilder

import com.cymevo.retail.R
import com.cymevo.retail.home.assortmentdetails.OnlineShoppingAssortmentDetailsFragmentArgs
import com.cymevo.retail.home.beauty.venue_details.BeautyDetailsFragmentArgs
import com.cymevo.retail.home.grocery.search.SearchFragmentArgs
import com.cymevo.retail.home.grocery.storelisting.OnlineShoppingStoreLandingFragmentArgs
import com.cymevo.retail.home.restaurant.details.RestaurantDetailsFragmentArgs
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.notifications.NotificationConstants
import com.cymevo.retail.startup.SplashActivity
import com.cymevo.retail.swanwallet.SwanCreditsFragmentArgs

import java.util.regex.Pattern

// Returns null for deep link types that are not registered, not handled here, or whose arguments fail to parse.
private fun createDeeplinkBuilder(deepLinkType: DeepLinkEnum, map: Map<String, String>, context: Context): NavDeepLinkBuilder? {
    // Only checks that some registered entry declares this type, and the entry found is not used
    // again; a type with no registered pattern returns null before any builder exists.
    val registeredDeepLink = NotificationConstants.deepLinkMap.asIterable().firstOrNull { deepLinkType == it.value.deepLinkType }
        ?: return null
    // One builder is created up front, and each branch chains its graph, destination and arguments
    // onto this same instance.
    val builder = NavDeepLinkBuilder(context)
    // Missing required keys (the !! assertions) and non-numeric values (toInt/toLong) throw inside
    // this block, and the catch turns any such exception into a null result.
    try {
        when (deepLinkType) {

            // Needs no arguments. createDeeplinkPendingIntent never reaches this branch, but
            // createTaskStackBuilder does.
            DeepLinkEnum.REORDER_DEEP_LINK -> {
                builder.setGraph(R.navigation.tab_reorder)
                    .setDestination(R.id.onlineOrderHistoryForReorderFragment)
            }

            DeepLinkEnum.ASSORTMENT_DEEP_LINK -> {
                // Both ids are required: a map holding assortmentId "12" but no verticalId throws
                // here, so the function returns null.
                val assortmentId = map["assortmentId"]!!.toInt()
                val verticalId = map["verticalId"]!!.toInt()
                builder.setArguments(
                    OnlineShoppingAssortmentDetailsFragmentArgs(
                        assortmentId, verticalId, deepLinkType
                    ).toBundle()
                ).setGraph(R.navigation.tab_online_shopping)
                    .setDestination(R.id.onlineShoppingAssortmentDetailsFragment)
            }

            // restaurantId is optional. If it is absent, nothing is set and the builder is
            // returned without a graph or destination.
            DeepLinkEnum.RESTAURANT_DETAIL_DEEP_LINK -> {
                val restaurantId = map["restaurantId"]?.toLong()
                if (restaurantId != null) builder.setArguments(
                    RestaurantDetailsFragmentArgs(
                        restaurantId, null, null, null
                    ).toBundle()
                ).setGraph(R.navigation.tab_online_shopping).setDestination(R.id.restaurant_details_fragment)
            }

            // Opens the same restaurant screen by chain, passing -1 as the restaurant id and
            // chainId as the raw string without numeric conversion.
            DeepLinkEnum.RESTAURANT_DETAIL_CHAIN_DEEPLINK -> {
                val chainId = map["chainId"]
                if (chainId != null) builder.setArguments(
                    RestaurantDetailsFragmentArgs(
                        -1, chainId, null, null
                    ).toBundle()
                ).setGraph(R.navigation.tab_online_shopping).setDestination(R.id.restaurant_details_fragment)
            }

            DeepLinkEnum.ASSORTMENT_SEARCH_DEEP_LINK -> {
                val assortmentId = map["assortmentId"]!!.toInt()
                val verticalId = map["verticalId"]!!.toInt()
                val args = OnlineShoppingAssortmentDetailsFragmentArgs(
                    assortmentId, verticalId, deepLinkType
                ).toBundle().apply {
                    // productName may be absent, in which case null is stored under that key.
                    putString("productName", map["productName"])
                }
                builder.setArguments(args).setGraph(R.navigation.tab_online_shopping)
                    .setDestination(R.id.onlineShoppingAssortmentDetailsFragment)
            }

            DeepLinkEnum.STORE_DEEP_LINK -> {
                // A missing storeId leaves the builder unconfigured, while a non-numeric one
                // throws and yields null.
                val storeId = map["storeId"]?.toInt()
                if (storeId != null) {
                    builder.setArguments(
                        OnlineShoppingStoreLandingFragmentArgs(
                            storeId, OrderFlow.SIMPLE_ORDER, deepLinkType
                        ).toBundle()
                    ).setGraph(R.navigation.tab_online_shopping).setDestination(R.id.onlineShoppingStoreLandingFragment)
                }
            }

            // The home screen gets a hand-built Bundle rather than a generated Args class, so the
            // key names "chainId" and "deepLink" are spelled out here.
            DeepLinkEnum.CHAIN_DEEP_LINK -> {
                val chainId = map["chainId"]?.toInt()
                if (chainId != null) {
                    val bundle = Bundle().apply {
                        putInt("chainId", chainId)
                        putSerializable("deepLink", deepLinkType)
                    }
                    builder.setArguments(bundle).setGraph(R.navigation.tab_online_shopping)
                        .setDestination(R.id.onlineShoppingHomeFragment)
                }
            }

            DeepLinkEnum.VERTICAL_DEEP_LINK -> {
                // Parsed as Long and then narrowed with toInt, so values outside the Int range
                // wrap: 4294967297 becomes 1.
                val verticalId = map["verticalId"]?.toLong()
                if (verticalId != null) {
                    val bundle = Bundle().apply {
                        putInt("verticalId", verticalId.toInt())
                        putSerializable("deepLink", deepLinkType)
                    }
                    builder.setArguments(bundle).setGraph(R.navigation.tab_online_shopping)
                        .setDestination(R.id.onlineShoppingHomeFragment)
                }
            }

            // Same destination and arguments as STORE_DEEP_LINK. Only the DeepLinkEnum passed in
            // differs, which lets the destination tell the two cases apart.
            DeepLinkEnum.ON_SALE_DEEP_LINK -> {
                val storeId = map["storeId"]?.toInt()
                if (storeId != null) {
                    builder.setArguments(
                        OnlineShoppingStoreLandingFragmentArgs(
                            storeId, OrderFlow.SIMPLE_ORDER, deepLinkType
                        ).toBundle()
                    ).setGraph(R.navigation.tab_online_shopping).setDestination(R.id.onlineShoppingStoreLandingFragment)
                }
            }

            DeepLinkEnum.SEARCH_DEEP_LINK -> {
                val storeId = map["storeId"]?.toInt()
                if (storeId != null) {
                    val args = OnlineShoppingStoreLandingFragmentArgs(
                        storeId, OrderFlow.SIMPLE_ORDER, deepLinkType
                    ).toBundle().apply {
                        // Adds the search term to the generated store-landing bundle; it may be
                        // null.
                        putString("productName", map["productName"])
                    }
                    builder.setArguments(args).setGraph(R.navigation.tab_online_shopping)
                        .setDestination(R.id.onlineShoppingStoreLandingFragment)
                }
            }

            DeepLinkEnum.CHAIN_SEARCH_DEEP_LINK -> {
                val chainId = map["chainId"]?.toInt()
                if (chainId != null) {
                    val bundle = Bundle().apply {
                        putInt("chainId", chainId)
                        putString("productName", map["productName"])
                        putSerializable("deepLink", deepLinkType)
                    }
                    builder.setArguments(bundle).setGraph(R.navigation.tab_online_shopping)
                        .setDestination(R.id.onlineShoppingHomeFragment)
                }
            }

            DeepLinkEnum.SHARE_WITH_FRIENDS_DEEP_LINK -> {
                // This link opens in the wallet graph, not the online-shopping graph.
                val args = SwanCreditsFragmentArgs(deepLinkType).toBundle()
                builder.setArguments(args).setGraph(R.navigation.tab_swan_wallet)
                    .setDestination(R.id.swanCreditsFragment)
            }

            DeepLinkEnum.INVITE_FRIENDS_DEEP_LINK -> {
                builder.setGraph(R.navigation.tab_profile)
                    .setDestination(R.id.inviteFriendsFragment)
            }

            DeepLinkEnum.PROFILE_SETTINGS_DEEP_LINK -> {
                builder.setGraph(R.navigation.tab_profile)
                    .setDestination(R.id.profileSettingsFragment)
            }

            DeepLinkEnum.APP_INBOX_DEEP_LINK -> {
                builder.setGraph(R.navigation.tab_online_shopping)
                    .setDestination(R.id.notificationsFragment)
            }

            DeepLinkEnum.REPLACEMENT_DEEP_LINK -> {
                builder.setGraph(R.navigation.tab_online_shopping)
                    .setDestination(R.id.orderSubstitutionFragment)
            }

            // Both ids are required. If either one is missing, the builder is returned
            // unconfigured.
            DeepLinkEnum.CATEGORY_DEEP_LINK -> {
                val storeId = map["storeId"]?.toInt()
                val categoryId = map["categoryId"]?.toInt()
                if (storeId != null && categoryId != null) {
                    val args = OnlineShoppingStoreLandingFragmentArgs(
                        storeId, OrderFlow.SIMPLE_ORDER, deepLinkType
                    ).toBundle().apply {
                        putInt("categoryId", categoryId)
                    }
                    builder.setArguments(args).setGraph(R.navigation.tab_online_shopping)
                        .setDestination(R.id.onlineShoppingStoreLandingFragment)
                }
            }

            DeepLinkEnum.SUBCATEGORY_DEEP_LINK -> {
                val storeId = map["storeId"]?.toInt()
                val categoryId = map["categoryId"]?.toInt()
                val subCategoryId = map["subCategoryId"]?.toInt()
                if (storeId != null && categoryId != null && subCategoryId != null) {
                    val args = OnlineShoppingStoreLandingFragmentArgs(
                        storeId, OrderFlow.SIMPLE_ORDER, deepLinkType
                    ).toBundle().apply {
                        putInt("categoryId", categoryId)
                        putInt("subCategoryId", subCategoryId)
                    }
                    builder.setArguments(args).setGraph(R.navigation.tab_online_shopping)
                        .setDestination(R.id.onlineShoppingStoreLandingFragment)
                }
            }

            DeepLinkEnum.GLOBAL_SEARCH_DEEP_LINK -> {
                // Always configures the builder, even when productName is null.
                val args = SearchFragmentArgs(productName = map["productName"]).toBundle()
                builder.setArguments(args).setGraph(R.navigation.tab_online_shopping)
                    .setDestination(R.id.onlineShoppingSearchFragment)
            }

            DeepLinkEnum.VENUE_DEEP_LINK -> {
                // Parsed as Long to match locationId. A missing venueId leaves the builder
                // unconfigured.
                val venueId = map["venueId"]?.toLong()
                if (venueId != null) builder.setArguments(
                    BeautyDetailsFragmentArgs(locationId = venueId, selectedSaloon = null).toBundle()
                ).setGraph(R.navigation.tab_online_shopping).setDestination(R.id.beautyDetailsFragment)
            }

            DeepLinkEnum.BEAUTY_CATEGORY_DEEPLINK -> {
                // Only vertical is checked for null before the bundle is built; categoryId stays a
                // string and may be null.
                val vertical = map["vertical"]
                val categoryId = map["categoryId"]
                if (vertical != null) {
                    val bundle = Bundle().apply {
                        // The toInt conversion happens inside apply, so a non-numeric vertical
                        // still throws into the surrounding catch.
                        putInt("vertical", vertical.toInt())
                        putString("categoryId", categoryId)
                        putSerializable("deepLink", deepLinkType)
                    }
                    builder.setArguments(bundle).setGraph(R.navigation.tab_online_shopping)
                        .setDestination(R.id.onlineShoppingHomeFragment)
                }
            }
            DeepLinkEnum.BEAUTY_GENDER_DEEPLINK -> {
                // Parsed as Long and then narrowed with toInt when stored, which has the same
                // wrap-around as VERTICAL_DEEP_LINK.
                val vertical = map["vertical"]?.toLong()
                val gender = map["gender"]
                if (vertical != null) {
                    val bundle = Bundle().apply {
                        putInt("vertical", vertical.toInt())
                        putString("gender", gender)
                        putSerializable("deepLink", deepLinkType)
                    }
                    builder.setArguments(bundle).setGraph(R.navigation.tab_online_shopping)
                        .setDestination(R.id.onlineShoppingHomeFragment)
                }
            }
            // Combines the category and gender variants. Only vertical is required, and gender and
            // categoryId may each be null.
            DeepLinkEnum.BEAUTY_CATEGORY_WITH_GENDER -> {
                val vertical = map["vertical"]?.toLong()
                val gender = map["gender"]
                val categoryId = map["categoryId"]
                if (vertical != null) {
                    val bundle = Bundle().apply {
                        putInt("vertical", vertical.toInt())
                        putString("categoryId", categoryId)
                        putString("gender", gender)
                        putSerializable("deepLink", deepLinkType)
                    }
                    builder.setArguments(bundle).setGraph(R.navigation.tab_online_shopping)
                        .setDestination(R.id.onlineShoppingHomeFragment)
                }
            }


            DeepLinkEnum.PRODUCT_DEEP_LINK -> {
                val storeId = map["storeId"]?.toInt()
                // Parsed as Long and stored with putLong, so barcodes above Int.MAX_VALUE, such as
                // 13-digit codes, fit.
                val productBarcode = map["productBarcode"]?.toLong()

                if (storeId != null && productBarcode != null) {
                    val args = OnlineShoppingStoreLandingFragmentArgs(
                        storeId, OrderFlow.SIMPLE_ORDER, deepLinkType
                    ).toBundle().apply {
                        putLong("productBarcode", productBarcode)
                    }
                    builder.setArguments(args).setGraph(R.navigation.tab_online_shopping)
                        .setDestination(R.id.onlineShoppingStoreLandingFragment)
                }
            }

            else -> return null
        }
    } catch (e: Exception) {
        // Any parsing failure in the branches above ends here and drops the builder.
        return null
    }
    // Can be a builder with no graph set, when a branch's optional arguments were missing.
    return builder

}

/**
 * Returns null only when no registered pattern matches the URI. A matching link whose builder
 * cannot be made falls back to the home launch.
 */
fun createDeeplinkPendingIntent(uri: String, context: Context): PendingIntent? {
    val (deepLinkType, map) = getDeeplinkTypeAndArgs(uri) ?: return null
    val pendingIntent = when (deepLinkType) {
        DeepLinkEnum.REORDER_DEEP_LINK -> {
            // The reorder link goes through SplashActivity with ACTION_VIEW and the original URI
            // as data, instead of a navigation graph.
            val intent = Intent(context, SplashActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(uri)
            }
            // FLAG_CANCEL_CURRENT replaces any existing PendingIntent that matches this intent
            // under request code 0. FLAG_IMMUTABLE is the mutability flag Android 12+ requires.
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        else -> {
            // A null builder (unregistered type, parse failure or unhandled type) is replaced by
            // the plain SplashActivity launch.
            createDeeplinkBuilder(deepLinkType, map, context)?.createPendingIntent() ?: createHomeLink(context)
        }
    }
    return pendingIntent
}

/**
 * The fallback target: SplashActivity with no action or data, used when a matched link cannot be
 * turned into navigation.
 */
private fun createHomeLink(context: Context): PendingIntent {
    val intent = Intent(context, SplashActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
    return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
}


/**
 * Unlike createDeeplinkPendingIntent, this has no home fallback and no reorder special case: a
 * null builder gives a null result.
 */
fun createTaskStackBuilder(uri: String, context: Context): TaskStackBuilder? {
    val (deepLinkType, map) = getDeeplinkTypeAndArgs(uri) ?: return null
    return createDeeplinkBuilder(deepLinkType, map, context)?.createTaskStackBuilder()
}


/**
 * Patterns are compiled afresh on every call and tested in the iteration order of deepLinkMap, so
 * when two patterns overlap, the first one wins.
 */
private fun getDeeplinkTypeAndArgs(uri: String): Pair<DeepLinkEnum, Map<String, String>>? {
    val map = NotificationConstants.deepLinkMap.asIterable()
    for ((regex, mapRef) in map) {
        val m = Pattern.compile(regex).matcher(uri)
        // matches() must cover the whole URI, so a pattern that only matches a prefix or substring
        // is skipped.
        if (m.matches()) {
            // Capture groups are matched positionally to the declared argument names.
            val paramMap = mutableMapOf<String, String>()
            // Group k+1 is used because group 0 is the whole match. Each pattern needs at least as
            // many capture groups as declared argument names, or m.group throws.
            for (k in 0 until mapRef.arguments.size) {
                // A worked case with arguments [storeId, productName]: groups "42" and
                // "milk%20fresh" give storeId=42 and productName="milk fresh".
                paramMap[mapRef.arguments[k]] = Uri.decode(m.group(k + 1))
            }
            return mapRef.deepLinkType to paramMap
        }
    }
    return null
}


/**
 * Returns only the argument map, or null if no pattern matches.
 */
fun parseDeepLink(uri: String): Map<String, String>? {
    val (_, map) = getDeeplinkTypeAndArgs(uri) ?: return null
    return map
}


/**
 * Returns both the matched type and the arguments, with no navigation built.
 */
fun parseDeepLinkWithType(uri: String): Pair<DeepLinkEnum, Map<String, String>>? {
    return getDeeplinkTypeAndArgs(uri)
}
