package com.cymevo.retail.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cymevo.retail.R
import com.cymevo.retail.grocery.GroceryRun
import com.cymevo.retail.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The stores a signed-in user visited show on the home's "visit again" row at the next
 * start, the one with a cart under its badge; its "see all" dialog lists them and a pick
 * opens that store.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ContinueShoppingTest : GroceryRun() {

    private fun visit(main: MainActivity, assortment: String, store: String, visited: Int, product: String? = null) {
        row(main, R.id.rvAssortments, assortment).performClick()
        row(main, R.id.rvAvailableStores, store).performClick()
        landing(main, store)
        // The check-in the store's load sends has reached the backend.
        waitFor { backendUser("501234509").getAsJsonArray("checkins")?.takeIf { it.size() == visited } }
        product?.let {
            addFromSearch(main, it.substringBefore(" "), it)
            backToStore(main)
        }
        main.onBackPressed()
    }

    @Test
    fun theVisitedStoresAreOfferedAgainAndOneOpens() {
        val first = startAtHome()
        // Nobody signed in: nothing to continue.
        row(first, R.id.rv_home_verticals, "Grocery")
        assertEquals(View.GONE, first.findViewById<View>(R.id.visit_again_see_all).visibility)
        signIn(first, "501234509")
        openTab(first, R.id.tab_online_shopping)
        row(first, R.id.rv_home_verticals, "Grocery").performClick()
        visit(first, "Supermarkets", "Fresh Market Marina", 1)
        visit(first, "Bakeries", "Daily Bread Marina", 2, "Croissants 4 pack")

        val main = startAtHome()
        assertEquals("Visit again", shown<TextView>(main, R.id.visit_again_label).text.toString())
        assertEquals("See all", shown<TextView>(main, R.id.visit_again_see_all).text.toString())
        // The store with a cart wears its badge.
        val badge = row(main, R.id.rvStoresWithCart, "Daily Bread Marina").findViewById<ImageView>(R.id.bucket_count)
        assertTrue(badge.isShown && badge.height > 0 && badge.drawable != null)
        show(main, "5-home")
        main.findViewById<View>(R.id.visit_again_see_all).performClick()
        val dialog = dialog()
        val list = waitFor { dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_cart_item)?.takeIf { it.childCount == 2 } }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        println("== 5-continue-shopping ==")
        rows.forEach { println("  " + texts(it)) }
        rows.first { texts(it).contains("Fresh Market Marina") }.performClick()
        landing(main, "Fresh Market Marina")
        show(main, "5-store")
    }
}
