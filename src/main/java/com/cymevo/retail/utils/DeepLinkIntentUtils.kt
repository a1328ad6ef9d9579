package com.cymevo.retail.utils

import android.content.Intent

/** Carries the deep link of [source] (its data and extras) over to this intent. */
fun Intent.addDeepLinkInfo(source: Intent?) {
    source ?: return
    source.data?.let { data = it }
    source.extras?.let { putExtras(it) }
}
