package com.cymevo.retail.utils

/**
 * Density suffixes go after the ImageSuffixType suffix, e.g. "_card" then "_2x".
 */
object ImageUtils {

    const val suffix1x = "" // for density up to 1.5 (up to 240 dpi)
    const val suffix2x = "_2x" // for density above 1.5 up to 2.0 (240 to 320 dpi)
    const val suffix3x =
        "_3x" // for density above 2.0 up to 4.0 (320 to 640 dpi)
}
