/*
 * Follows an invite link end to end. A fresh SplashActivity receives a dynamic link intent, the
 * referral code is recorded for the device, and a new user signs up through MainActivity and the
 * shared number-and-code steps. The test then checks the wallet credit on both accounts, and from
 * a second home opens the invite page and reads back the share intent. Each activity is built by
 * hand from the intent the previous one started, because Robolectric does not launch them itself.
 */
package com.cymevo.retail.more

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.startup.SplashActivity
import com.cymevo.retail.utils.DYNAMIC_LINK_BASE_URL
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class InviteFriendsTest : AccountRun() {

    /**
     * A friend's invite link on a fresh install (as Play services hands in a resolved link)
     * offers the sign-up with referral and sends the code; once the friend signs up, both have the
     * referral credit. The friend's invite page shows its text and shares the link that carries the
     * friend's own referral code.
     */
    @Test
    fun theInviteSharesTheReferralLink() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/invite")).also {
            // The link data is serialized into the extra under the key the Firebase Dynamic Links
            // library reads. The app therefore sees an already resolved link that ends in the
            // referral code.
            SafeParcelableSerializer.serializeToIntentExtra(DynamicLinkData(null, DYNAMIC_LINK_BASE_URL + "OMAR26", 0, 0, null, null),
                it, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        val signUp = waitFor { splash.findViewById<TextView>(R.id.buttonSelectAddress)?.takeIf { it.isShown && it.text == "Sign up with referral" } }
        // The backend keys the referral by App.prefs.deviceId, so it exists before any account
        // does.
        waitFor { backend.data.`object`("referrals").get(App.prefs.deviceId)?.asString?.takeIf { it == "OMAR26" } }
        show(splash, "invite-link")
        signUp.performClick()
        val friend = Robolectric.buildActivity(MainActivity::class.java, started(splash, MainActivity::class.java)).setup().get()
        enterNumberAndCode(friend, "501234558")
        // The credit is read only once it is positive, so the assertion does not race the sign-up.
        assertEquals(50, waitFor { backendUser("501234558").get("walletCredits").asInt.takeIf { it > 0 } })
        assertEquals(50, backendUser("501234526").get("walletCredits").asInt)

        val main = startAtHome()
        openTab(main, R.id.tab_profile)
        shown<View>(main, R.id.referall).performClick()
        assertEquals("Invite friends", toolbarTitle(main))
        waitFor { main.findViewById<TextView>(R.id.textView2)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        show(main, "invite-friends")
        main.findViewById<View>(R.id.materialButton).performClick()
        val chooser = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text is a URL whose link query parameter holds the deep link. That link must
        // end in the friend's own referral code, as read from the backend.
        val shared = Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("link")!!
        val code = backendUser("501234558").get("referralCode").asString
        assertTrue(shared, shared.endsWith("referralCode=$code"))
    }
}
