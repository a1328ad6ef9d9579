/*
 * Holds production and debug link domains, Android and iOS app ids for each build, and a referral
 * URL prefix ending in its query parameter.
 */
package com.cymevo.retail.utils

const val DOMAIN = "https://links.store.example"

const val DYNAMIC_LINK_BASE_URL = "https://store.example/inspire-me?referralCode="

const val ANDROID_BUNDLE_ID = "com.cymevo.retail.prod"

const val IOS_BUNDLE_ID = "com.cymevo.retail"

const val ANDROID_BUNDLE_ID_DEBUG = "com.cymevo.retail.debug"

const val IOS_BUNDLE_ID_DEBUG = "com.cymevo.retail.debug"

const val DEBUG_DOMAIN = "https://debug-links.page.link"
