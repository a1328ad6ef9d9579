/*
 * compareVersion(build, required) is true when the build is older than the required version, and
 * false when it is equal, newer, or no version is required.
 */
package com.cymevo.retail.utils

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The start's forced-update gate: the build's "4.5.2-prod" against the server's required version.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VersionUtilsTest {

    @Test
    fun anOlderBuildMustUpdateAndTheSameOrANewerOneGoesOn() {
        assertTrue(compareVersion("4.5.2-prod", "4.5.3"))
        // 4.10.0 counts as newer than 4.5.2, so the parts compare as numbers rather than as text.
        assertTrue(compareVersion("4.5.2-prod", "4.10.0"))
        // A single part, "5", still outranks 4.5.2.
        assertTrue(compareVersion("4.5.2-prod", "5"))
        // The "-prod" suffix is ignored, so 4.5.2-prod counts as equal to 4.5.2.
        assertFalse(compareVersion("4.5.2-prod", "4.5.2"))
        assertFalse(compareVersion("4.5.2-prod", "4.4.9"))
        assertFalse(compareVersion("4.5.2-prod", null))
    }
}
