package com.cymevo.retail.home.clevertapappinbox

import android.content.Context

/* The other call form (receiver or argument) of functions in this package, for the callers
   using it. */

fun fireUrlThroughIntent(context: Context, url: String) = context.fireUrlThroughIntent(url)
