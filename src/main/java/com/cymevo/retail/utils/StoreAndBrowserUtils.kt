package com.cymevo.retail.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/* Opening the app's store listing and web pages. */

/** The app's page in the Play Store app. */
fun getPlayStoreIntent(context: Context): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))

fun Context.goToPlayStore(): Intent = getPlayStoreIntent(this)

/** The app's Play Store page in the browser, for devices without the Play Store app. */
fun viewInBrowser(context: Context) {
    context.startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
        )
    )
}

/** Opens [url] in a Chrome custom tab. */
fun openInChrome(url: String, context: Context) {
    CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
}

fun String.openInChromeTab(context: Context) = openInChrome(this, context)

@JvmName("openInChromeTabOf")
fun openInChromeTab(url: String, context: Context) = openInChrome(url, context)
