package com.cymevo.retail.grocery

import android.view.View
import android.widget.TextView
import com.cymevo.retail.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 9: a store tap opens its landing page: its categories, on-sale and daily-essential products, its products by
 * category at their discounted prices, and the store's info.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StoreLandingTest : GroceryRun() {

    @Test
    fun aStoreTapOpensItsLandingPageWithItsProducts() {
        val main = openStore()
        row(main, R.id.rvCategories, "Fruits")
        row(main, R.id.rvOnSale, "Bananas")
        row(main, R.id.rvDailyEssentials, "Tomatoes")
        val cheddar = texts(rowIn(main.findViewById(R.id.rvStoresProductList), "Cheddar Cheese 200g"))
        assertTrue(cheddar.toString(), cheddar.containsAll(listOf("AED 12.00", "AED 14.00")))
        show(main, "9-store")
        main.findViewById<View>(R.id.storeHeaderLayout).performClick()
        waitFor { main.findViewById<TextView>(R.id.storePhone)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        show(main, "9-store-info")
    }
}
