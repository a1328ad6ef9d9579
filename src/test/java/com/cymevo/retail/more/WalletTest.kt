package com.cymevo.retail.more

import android.view.View
import com.cymevo.retail.R
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WalletTest : AccountRun() {

    /** Job 57: the wallet tab shows the credit and the referral earnings the backend holds. */
    @Test
    fun theWalletShowsTheCreditAndReferralEarnings() {
        val main = startAtHome()
        signIn(main, "501234503")
        backendUser("501234503").apply {
            addProperty("walletCredits", 500)
            getAsJsonArray("walletTransactions").add(JsonObject().apply {
                addProperty("amount", 500)
                addProperty("type", "REFERRAL")
            })
        }
        openTab(main, R.id.tab_swan_wallet)
        val total = waitFor { main.findViewById<View>(R.id.totalCreditValue)?.takeIf { texts(it).any { t -> t.startsWith("AED 50") } } }
        show(main, "wallet")
        assertTrue(texts(total).toString(), texts(main.findViewById(R.id.referralValue)).any { it.startsWith("AED 50") })
    }
}
