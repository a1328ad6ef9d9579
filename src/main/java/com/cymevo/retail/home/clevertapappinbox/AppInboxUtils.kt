/*
 * Opens a URL with an ACTION_VIEW intent after stripping line breaks, and silently ignores any
 * failure to start an activity.
 */
package com.cymevo.retail.home.clevertapappinbox

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.fireUrlThroughIntent(url: String) {
    try {
        val handledUrl = url.replace("\n","").replace("\r","")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(handledUrl))
        startActivity(intent)
    } catch (exception: Throwable) {
    }
}
