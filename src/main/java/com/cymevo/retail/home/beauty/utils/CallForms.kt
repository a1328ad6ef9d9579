/*
 * Extension forms of this package's price, label and distance formatters, each forwarding its
 * receiver and parameters unchanged to the same-named function that takes them all as arguments.
 */
package com.cymevo.retail.home.beauty.utils

import android.content.Context
import android.text.SpannedString
import com.cymevo.retail.home.beauty.model.Address

/* The other call form (receiver or argument) of functions in this package, for the callers
   using it. */

fun String.displayCostOfTwo(context: Context, price: Double): SpannedString =
    displayCostOfTwo(this, context, price)

/**
 * The defaults declared on these wrappers apply only to calls made through them.
 */
fun Context.displayCustomPriceString(
    price: Double?,
    isOfferFree: Boolean,
    isShowPerHr: Boolean = false
): SpannedString =
    displayCustomPriceString(this, price, isOfferFree, isShowPerHr)

fun Context.displayPriceExclusive(
    price: Double?,
    discountedPrice: Double?,
    prefix: Boolean = true
): SpannedString =
    displayPriceExclusive(this, price, discountedPrice, prefix)

/**
 * The discounted price goes before the full price, in the order the target function takes them.
 */
fun Context.displayPriceVenueOffer(
    discountedPrice: Double?,
    price: Double?,
    isOfferFree: Boolean = false
): SpannedString =
    displayPriceVenueOffer(this, discountedPrice, price, isOfferFree)

/**
 * The call has three arguments, so it resolves to the plain function, not back to this
 * two-argument extension.
 */
fun String.displayPriceWithoutStrike(context: Context, price: Double): SpannedString =
    displayPriceWithoutStrike(this, context, price)

fun Context.displaySubString(caption: String?, string: String): SpannedString =
    displaySubString(this, caption, string)

fun Context.formatDistanceText(distance: Double): String = formatDistanceText(this, distance)

/**
 * The whole list is passed on, null entries included.
 */
fun List<Double?>.lowestPrice(): Double? = lowestPrice(this)

fun Context.splitLabel(labels: String, isExclusive: Boolean, isTextNeeded: Boolean = true): SpannedString =
    splitLabel(this, labels, isExclusive, isTextNeeded)
