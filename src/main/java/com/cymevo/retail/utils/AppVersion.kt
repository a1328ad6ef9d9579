package com.cymevo.retail.utils

/** A version number major.minor.patch; missing parts are 0. */
data class AppVersion(val major: Int = 0, val minor: Int = 0, val patch: Int = 0)
