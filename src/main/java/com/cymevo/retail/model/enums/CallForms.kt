package com.cymevo.retail.model.enums

/* The other call form (receiver or argument) of functions in this package, for the callers
   using it. */

fun String?.findNeededSellingByUnit(): String = findNeededSellingByUnit(this)
