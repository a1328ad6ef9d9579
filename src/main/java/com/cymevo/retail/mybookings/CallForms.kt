package com.cymevo.retail.mybookings

/* The other call form (receiver or argument) of functions in this package, for the callers
   using it. */

fun Double.getFormattedPrice(isCancelled: Boolean = false): String =
    getFormattedPrice(this, isCancelled)
