/*
 * Opens About from the Profile tab and checks the toolbar title and the exact version line. It
 * then taps the terms entry and inspects the activity that the app asked to start.
 */
package com.cymevo.retail.more

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AboutTest : AccountRun() {

    /** About shows the version and opens the terms page in the browser. */
    @Test
    fun aboutShowsTheVersionAndOpensTheTerms() {
        val main = startAtHome()
        openTab(main, R.id.tab_profile)
        shown<View>(main, R.id.about).performClick()
        assertEquals("About", toolbarTitle(main))
        assertEquals("App Version: 4.5.2", shown<TextView>(main, R.id.tvBuildId).text.toString())
        show(main, "about")
        main.findViewById<View>(R.id.termsAndConditions).performClick()
        // Robolectric records started activities instead of launching them, so the browser intent
        // is read from the shadow. The intent's data string doubles as the failure message of the
        // check below.
        val browser = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString, browser.dataString!!.contains("terms-conditions"))
    }
}
