/*
 * Opens Contact us from the profile tab without signing in and checks the intents its actions
 * start, read back through Robolectric's shadow of the activity.
 */
package com.cymevo.retail.more

import android.content.Intent
import android.view.View
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ContactUsTest : AccountRun() {

    /** Contact us calls the support number and writes to the support address (live chat's Intercom stand-in has no messenger). */
    @Test
    fun contactUsCallsAndWritesToSupport() {
        val main = startAtHome()
        openTab(main, R.id.tab_profile)
        shown<View>(main, R.id.contactUs).performClick()
        assertEquals("Contact us", toolbarTitle(main))
        shown<View>(main, R.id.liveChat).performClick()
        show(main, "contact-us")
        shown<View>(main, R.id.callUs).performClick()
        // nextStartedActivity returns the next started intent not yet read and removes it, so each
        // wait takes one started activity.
        val call = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+97140000000", call.dataString)
        main.findViewById<View>(R.id.writeUs).performClick()
        // The mail action arrives wrapped: the started intent carries the send intent under
        // EXTRA_INTENT. The send intent's selector has bare mailto: data, which limits the
        // handlers to e-mail apps.
        val mail = waitFor { shadowOf(main).nextStartedActivity }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("mailto:", mail.selector!!.dataString)
        assertEquals("support@retailer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }
}
