package com.cymevo.retail.model

/**
 * The app's version info from the backend: the lowest version that may still run, the latest one
 * released, and the support phone number (0 when there is none).
 */
data class AppInfo(
    val requiredVersion: String?,
    val lastVersion: String?,
    val supportPhoneNumber: Long?
)
