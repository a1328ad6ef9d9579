/*
 * Opens the supermarkets page, taps the first promotion banner, checks the promotion's title and
 * its "Available at" label, then follows a listed store to its landing page. Waiting for the store
 * row first ensures the page has loaded before the banner is reached.
 */
package com.cymevo.retail.grocery

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** A promotion's banner on the supermarkets page shows the promotion and, under "Available at", the stores offering it; one opens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PromotionTest : GroceryRun() {

    @Test
    fun aPromotionShowsTheStoresThatOfferIt() {
        val main = openSupermarkets()
        row(main, R.id.rvAvailableStores, "Fresh Market Marina")
        // ViewPager2 holds its pages in an internal RecyclerView as its first child, so the
        // banners are that RecyclerView's children and the first banner is taken by index.
        val banners = main.findViewById<ViewPager2>(R.id.bannerRV).getChildAt(0) as RecyclerView
        waitFor { banners.getChildAt(0) }.performClick()
        waitFor { main.findViewById<TextView>(R.id.promoTitle)?.takeIf { it.isShown && it.text == "Spend 100, save 10" } }
        assertEquals("Available at", shown<TextView>(main, R.id.tvAvailableAt).text.toString())
        show(main, "13-promotion")
        row(main, R.id.promoStoresRV, "Fresh Market Marina").performClick()
        landing(main, "Fresh Market Marina")
    }
}
