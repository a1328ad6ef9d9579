/*
 * Signs a user in, opens the payments screen and taps to add a payment method, then checks that
 * the refusal shows and that no card entry fragment is added.
 */
package com.cymevo.retail.more

import android.view.View
import com.cymevo.retail.R
import com.cymevo.retail.more.payment.newcard.NewCardFragment
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AddCardTest : AccountRun() {

    /** Adding a card is refused unpaid by the payment stand-in; the error shows and no card page opens. */
    @Test
    fun addingACardIsRefusedUnpaid() {
        val main = startAtHome()
        signIn(main, "501234506")
        shown<View>(main, R.id.payments).performClick()
        shown<View>(main, R.id.addPaymentMethod).performClick()
        val content = main.findViewById<View>(android.R.id.content)
        val before = texts(content)
        // The texts snapshot taken before the wait lets it end on any new text, whatever the
        // error's wording is.
        waitFor { (texts(content) - before.toSet()).takeIf { it.isNotEmpty() } }
        show(main, "payments-add-refused")
        // The search goes only one level deep: the child fragments of each top-level fragment.
        assertNull(main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is NewCardFragment })
    }
}
