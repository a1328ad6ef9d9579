/*
 * Checks the wallet tab twice on one activity. Signed out, it must show the log-in button, the
 * placeholder and the payment note, with the total hidden. After signing in, credit and a referral
 * transaction are written to the backend record, and the tab, opened again, must show them.
 */
package com.cymevo.retail.more

import android.view.View
import com.cymevo.retail.R
import com.cymevo.retail.views.LabelPriceItem
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WalletTest : AccountRun() {

    /**
     * Signed out, the wallet tab asks to log in and shows no credit; signed in, it shows the
     * credit and the referral earnings the backend holds, whose help icon explains them.
     */
    @Test
    fun theWalletShowsTheCreditAndReferralEarnings() {
        val main = startAtHome()
        openTab(main, R.id.tab_swan_wallet)
        assertEquals("Swan credits", toolbarTitle(main))
        assertEquals("Log in", texts(shown(main, R.id.btnLogin)).single())
        assertEquals(listOf(main.getString(R.string.wallet_log_in_to_see_your_credit)), texts(shown(main, R.id.emptyListPlaceHolder)))
        assertTrue(texts(shown(main, R.id.tvPaymentMessage)).single().startsWith("Please note"))
        assertFalse(main.findViewById<View>(R.id.totalCreditValue).isShown)
        show(main, "wallet-signed-out")

        signIn(main, "501234503")
        // The credit is set only after sign-in, so the tab is opened again below for the new
        // values to be read.
        backendUser("501234503").apply {
            addProperty("walletCredits", 500)
            getAsJsonArray("walletTransactions").add(JsonObject().apply {
                addProperty("amount", 500)
                addProperty("type", "REFERRAL")
            })
        }
        openTab(main, R.id.tab_swan_wallet)
        // takeIf yields null until the total's texts start with the expected amount, so the test
        // goes on only once the signed-in data is displayed.
        val total = waitFor { main.findViewById<View>(R.id.totalCreditValue)?.takeIf { texts(it).any { t -> t.startsWith("AED 50") } } }
        show(main, "wallet")
        val referral = shown<LabelPriceItem>(main, R.id.referralValue)
        assertTrue(texts(total).toString(), texts(referral).any { it.startsWith("AED 50") })
        // The help icon is tapped only once it is shown and has been laid out with a non-zero
        // width.
        waitFor { referral.findViewById<View>(R.id.contactUs).takeIf { it.isShown && it.width > 0 } }.performClick()
        val help = sheet(main).dialog!!.window!!.decorView
        assertTrue(texts(help).toString(), texts(help).containsAll(listOf("Referral credit", "OK, got it")))
    }
}
