package com.cymevo.retail.more

import android.content.Intent
import android.net.Uri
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
class InviteFriendsTest : AccountRun() {

    /** Job 58: the invite page shows its text and shares the link that carries the user's referral code. */
    @Test
    fun theInviteSharesTheReferralLink() {
        val main = startAtHome()
        signIn(main, "501234558")
        shown<View>(main, R.id.referall).performClick()
        waitFor { main.findViewById<TextView>(R.id.textView2)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        show(main, "invite-friends")
        main.findViewById<View>(R.id.materialButton).performClick()
        val chooser = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val link = Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("link")!!
        val code = backendUser("501234558").get("referralCode").asString
        assertTrue(link, link.endsWith("referralCode=$code"))
    }
}
