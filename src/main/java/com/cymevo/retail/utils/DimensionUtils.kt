/*
 * Converts dp to device pixels by multiplying by the system display density, which is read again
 * on each call. The Int forms truncate, so 3dp at density 2.625 gives 7.875, which becomes 7.
 */
package com.cymevo.retail.utils

import android.content.res.Resources

/* Sizes given in dp, in pixels of this device. */

private val density: Float get() = Resources.getSystem().displayMetrics.density

@JvmName("pxOfInt")
fun getPx(dp: Int): Int = (dp * density).toInt()

@JvmName("pxOfFloat")
fun getPx(dp: Float): Float = dp * density

@JvmName("intToPx")
fun Int.getPx(): Int = getPx(this)

fun Float.getPx(): Float = getPx(this)

@JvmName("pxFloatOfInt")
fun getPxFloat(dp: Int): Float = dp * density

@JvmName("intToPxFloat")
fun Int.getPxFloat(): Float = getPxFloat(this)

val Int.px: Int get() = getPx(this)

val Int.pxFloat: Float get() = getPxFloat(this)

/**
 * Like px, this returns pixels, not dp.
 */
val Int.dp: Int get() = getPx(this)
