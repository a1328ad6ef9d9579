package com.cymevo.retail.grocery

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A user's cart (restored from the backend on signing in, one product of it sold out since)
 * shows its lines and total, the sold-out one apart, and suggested items that a tap adds; its checkout
 * counts the lines the cart counts; clearing it (the clear dialog's "Clear cart") empties it, and the
 * checkout, total and store row go.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CartReviewTest : GroceryRun() {

    @Test
    fun theCartShowsItsLinesTheSoldOutOneAndSuggestionsAndClears() {
        val main = openStore()
        signIn(main, "501234650")
        openTab(main, R.id.tab_online_shopping)
        openCart(main)
        val cheddar = row(main, R.id.bucketList, "Cheddar Cheese 200g")
        row(main, R.id.bucketListSold, "Greek Yogurt 500g")
        show(main, "15-cart")
        assertEquals("1 item sold out", main.findViewById<TextView>(R.id.textViewItemsSoldAmount).text.toString())
        assertEquals("AED 12.00", main.findViewById<TextView>(R.id.textViewPriceToPay).text.toString())
        // The restored line keeps the store's discount: 12.00 with its price before it, 14.00, struck.
        assertTrue(texts(cheddar).toString(), texts(cheddar).containsAll(listOf("12.00 AED", "14.00 AED")))

        val suggested = waitFor { main.findViewById<RecyclerView>(R.id.rv_suggested_products).takeIf { it.childCount > 0 } }
        suggested.getChildAt(0).performClick()
        waitFor { main.findViewById<TextView>(R.id.textViewTotalCount).takeIf { it.text.toString() == "Total for 2 items" } }
        // The checkout counts (and charges) what the cart does, not the sold-out line.
        shown<View>(main, R.id.buttonCheckoutContinue).performClick()
        waitFor { main.findViewById<View>(R.id.tvQuantity)?.let { texts(it) }?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Items", "2 items"), texts(main.findViewById(R.id.tvQuantity)))
        main.onBackPressedDispatcher.onBackPressed()

        shown<View>(main, R.id.tvClearButton).performClick()
        val question = dialog()
        assertTrue(texts(question.window!!.decorView).toString(), texts(question.window!!.decorView).contains("Everything in your cart will be removed."))
        val clear = question.findViewById<TextView>(R.id.round_button)
        assertEquals("Clear cart", clear.text.toString())
        clear.performClick()
        shown<View>(main, R.id.buttonKeepBrowsing)
        assertEquals("Your cart is empty", shown<TextView>(main, R.id.textViewEmpty).text.toString())
        for (id in listOf(R.id.buttonCheckoutContinue, R.id.textViewTotalCount, R.id.textViewStoreName)) assertFalse(main.findViewById<View>(id).isShown)
        show(main, "15-cart-cleared")
    }
}
