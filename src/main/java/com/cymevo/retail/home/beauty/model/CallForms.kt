package com.cymevo.retail.home.beauty.model

import android.content.Context
import android.graphics.drawable.Drawable

/* The other call form (receiver or argument) of functions in this package, for the callers
   using it. */

fun calculateAddMoreAmount(
    beautyAvailableLocations: BeautyAvailableLocations,
    coupounValue: Double
): Double? =
    beautyAvailableLocations.calculateAddMoreAmount(coupounValue)

fun closeOn(beautyWorkDay: BeautyWorkDay?) = beautyWorkDay.closeOn()

fun BeautyAvailableLocations.displayGender(context: Context): Drawable =
    displayGender(this, context)

fun openOn(beautyWorkDay: BeautyWorkDay?) = beautyWorkDay.openOn()
