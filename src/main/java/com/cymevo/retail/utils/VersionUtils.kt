/*
 * Reports whether the app version is older than another dotted version string. It strips a hyphen
 * suffix from the app version only, parses both strings into AppVersion, and compares major, then
 * minor, then patch.
 */
package com.cymevo.retail.utils

import android.util.Log

fun compareVersion(appVersion: String, otherVersion: String? = ""): Boolean {
    Log.d("TAG", "$appVersion $otherVersion")
    val app = getFormatVersion(appVersion).toAppVersion()
    val dep = otherVersion?.toAppVersion()

    // A null other version is compared with AppVersion()'s defaults, and the default "" parses to
    // AppVersion(0).
    return app.isLessThan(dep ?: AppVersion())
}

// Compares major, then minor, then patch
private fun AppVersion.isLessThan(appVersion: AppVersion) =
    compareVersions(major, appVersion.major) {
        compareVersions(minor, appVersion.minor) {
            patch < appVersion.patch
        }
    }

private fun compareVersions(major: Int, other: Int, tieBreak: () -> Boolean): Boolean = when {
    major > other -> false
    major < other -> true
    else -> tieBreak()
}

private fun getFormatVersion(text: String): String {
    return try {
        // With no '-', indexOf returns -1, substring throws, and the text is returned whole.
        val str = text.substring(0, text.indexOf('-'))
        str
    } catch (e: Exception) {
        text
    }
}

fun String.toAppVersion(): AppVersion = split('.').let { elem ->
    val versionNumbers = elem.map {
        it.toIntOrNull() ?: 0
    }
    when (versionNumbers.size) {
        1 -> AppVersion(versionNumbers[0])
        2 -> AppVersion(versionNumbers[0], versionNumbers[1])
        3 -> AppVersion(versionNumbers[0], versionNumbers[1], versionNumbers[2])
        else -> AppVersion()
    }
}
