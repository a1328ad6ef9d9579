package com.cymevo.retail.grocery

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The checkout's refusals: a wrong promo code gets the app's error, and a payment with the client's saved
 * card, which the billing stand-in answers unpaid, gets the app's payment note; no order is placed.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CheckoutRefusedTest : GroceryRun() {

    @Test
    fun aWrongPromoCodeAndAnUnpaidCardAreRefused() {
        val main = openStore()
        addFromSearch(main, "cheddar", "Cheddar Cheese 200g")
        backToStore(main)
        openCart(main)
        checkout(main, "501234661")
        fillCheckout(main, "•••• 4242")
        assertEquals("Visa •••• 4242", main.findViewById<TextView>(R.id.tvPaymentMethodSelector).text.toString())

        main.findViewById<View>(R.id.textViewPromoTitle).performClick()
        val promo = dialog()
        promo.findViewById<EditText>(R.id.edPromocode).setText("NOPE10")
        promo.findViewById<View>(R.id.button_applycode).performClick()
        val error = waitFor { promo.findViewById<TextView>(R.id.textViewError).takeIf { it.isShown } }
        assertEquals("Promo code not found", error.text.toString())
        promo.dismiss()

        val before = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        waitFor { main.findViewById<View>(R.id.btnPrimary).takeIf { it.isEnabled } }.performClick()
        // The app's answer to an unpaid card (402): its wallet note as a warning, whose words the
        // remote config's default gives, and the checkout stays.
        val note = waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it !== before && it.isShowing } }
        assertTrue(texts(note.contentView).toString(), texts(note.contentView).any { it.startsWith("Please note:") })
        show(main, "19-refused")
        shown<View>(main, R.id.tvPaymentMethodSelector)
        assertEquals(0, ownedBy("orders", "501234661").size)
    }
}
