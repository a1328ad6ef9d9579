/*
 * Drives the deposit screen's two pickers from a store search and checks the fee and total it
 * derives. It then follows the product through the cart's exchange sheet, a guest's checkout with
 * cash after delivery, and the backend's saved order. Each picker tap is followed by an idle main
 * looper so the screen recomputes before the next tap.
 */
package com.cymevo.retail.grocery

import android.os.Looper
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

/**
 * A deposit product opens the deposit screen, where bottles bought and bottles given back
 * set the deposit; the cart's exchange sheet shows it and the placed order carries it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DepositWaterTest : GroceryRun() {

    @Test
    fun bottlesGivenBackAreNotChargedADeposit() {
        val main = openStore()
        searchInStore(main, "water")
        picker(main, "Mineral Water 1.5L").performClick()
        val bought = shown<View>(main, R.id.productNumberPickerDepositeWater).findViewById<View>(R.id.mRightButton)
        // Two taps on the bought picker's plus, then one on the bottles-given-back picker's plus.
        for (plus in listOf(bought, bought, main.findViewById<View>(R.id.bottlesNumberPicker).findViewById(R.id.mRightButton))) {
            plus.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        show(main, "16-deposit")
        // The fee line and the total agree: 0.50 x 2 = 1.00.
        assertEquals("AED 0.50 x 2", main.findViewById<TextView>(R.id.tvDepositFee).text.toString())
        assertEquals("+ AED 1.00", main.findViewById<TextView>(R.id.tvDepositTotalAmount).text.toString())
        main.findViewById<View>(R.id.addToCartButton).performClick()
        shown<View>(main, R.id.mSubcategoryProductList)
        backToStore(main)
        openCart(main)
        val line = row(main, R.id.bucketList, "Mineral Water 1.5L")
        // The cart line carries the same 1.00 deposit beside the line's price.
        assertTrue(texts(line).toString(), texts(line).contains("6.00 AED + 1.00 AED deposit"))
        line.findViewById<View>(R.id.tvDeposit).performClick()
        val exchange = dialog()
        println("exchange: ${texts(exchange.window!!.decorView)}")
        // The sheet's fee fills in after the dialog shows, so it is read once it is not empty.
        assertEquals("AED 0.50 x 2", waitFor { exchange.findViewById<TextView>(R.id.tvDepositFee).text.toString().takeIf { it.isNotEmpty() } })
        assertEquals("Save", exchange.findViewById<TextView>(R.id.btnPrimary).text.toString())
        // Cancel leaves the deposit as the deposit screen set it, and the sheet must close before
        // the checkout starts.
        exchange.findViewById<TextView>(R.id.btnSecondary).run { assertEquals("Cancel", text.toString()); performClick() }
        waitFor { exchange.takeIf { !it.isShowing } }

        checkout(main, "501234670")
        fillCheckout(main, "Cash after delivery")
        waitFor { main.findViewById<View>(R.id.btnPrimary).takeIf { it.isEnabled } }.performClick()
        val order = waitFor { ownedBy("orders", "501234670").firstOrNull() }
        // A delta of 0.0 asks for exactly the 1.00 the screens showed.
        assertEquals(1.0, order.get("totalDepositAmount").asDouble, 0.0)
        assertEquals(1, order.getAsJsonArray("items").single().asJsonObject.getAsJsonObject("item").get("depositQuantity").asInt)
    }
}
