package com.cymevo.retail.utils

import android.content.res.Resources

/* Sizes given in dp, in pixels of this device. */

private val density: Float get() = Resources.getSystem().displayMetrics.density

fun getPx(dp: Int): Int = (dp * density).toInt()

fun getPx(dp: Float): Float = dp * density

fun Int.getPx(): Int = getPx(this)

fun Float.getPx(): Float = getPx(this)

fun getPxFloat(dp: Int): Float = dp * density

fun Int.getPxFloat(): Float = getPxFloat(this)

val Int.px: Int get() = getPx(this)

val Int.pxFloat: Float get() = getPxFloat(this)

val Int.dp: Int get() = getPx(this)
