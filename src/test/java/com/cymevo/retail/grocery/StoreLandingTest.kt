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
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone

/**
 * A store tap opens its landing page: its categories, on-sale and daily-essential products, its products by
 * category at their discounted prices and sizes, a tag's and a "See all"'s list of products, and the store's info.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StoreLandingTest : GroceryRun() {

    @Test
    fun aStoreTapOpensItsLandingPageWithItsProducts() {
        val main = openSupermarkets()
        row(main, R.id.rvAvailableStores, "Fresh Market Marina").performClick()
        // Off to the Profile tab as soon as the store shows, before its tags arrive, and back.
        val looper = shadowOf(Looper.getMainLooper())
        val until = System.currentTimeMillis() + 30_000
        while (main.findViewById<TextView>(R.id.storeName)?.text?.toString() != "Fresh Market Marina" && System.currentTimeMillis() < until) if (looper.isIdle) ShadowSystemClock.advanceBy(Duration.ofMillis(5)) else looper.runOneTask()
        openTab(main, R.id.tab_profile)
        waitFor { main.findViewById<View>(R.id.createAccount)?.takeIf { it.isShown } }
        openTab(main, R.id.tab_online_shopping)
        landing(main, "Fresh Market Marina")
        row(main, R.id.rvCategories, "Fruits")
        row(main, R.id.rvCategories, "Bakery")
        assertTrue(texts(row(main, R.id.rvOnSale, "Bananas")).contains("Approx. 1 kg"))
        row(main, R.id.rvDailyEssentials, "Tomatoes")
        val cheddar = texts(rowIn(main.findViewById(R.id.rvStoresProductList), "Cheddar Cheese 200g"))
        assertTrue(cheddar.toString(), cheddar.containsAll(listOf("AED 12.00", "AED 14.00", "200 g")))
        show(main, "9-store")
        tap(row(main, R.id.rvTags, "Newly added"))
        row(main, R.id.rvFlowProducts, "Cucumbers")
        main.onBackPressed()
        landing(main, "Fresh Market Marina")
        tap(main.findViewById(R.id.mSeeAllDailyEssentials))
        assertTrue(row(main, R.id.rvFlowProducts, "Tomatoes").width > 0)
        show(main, "9-daily-essentials")
        main.onBackPressed()
        landing(main, "Fresh Market Marina")
        // At 5:00 the store (7:00 to 23:00) has not opened yet, yesterday's closing long past.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(5 - ZonedDateTime.now(ZoneOffset.UTC).hour)))
        main.findViewById<View>(R.id.storeHeaderLayout).performClick()
        waitFor { main.findViewById<TextView>(R.id.storePhone)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertEquals("Closed", main.findViewById<TextView>(R.id.storeStatus).text.toString())
        show(main, "9-store-info")
    }
}
