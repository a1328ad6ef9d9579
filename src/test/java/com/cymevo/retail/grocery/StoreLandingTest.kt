package com.cymevo.retail.grocery

import com.cymevo.retail.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 9: a store tap opens its landing page with its on-sale products and categories. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StoreLandingTest : GroceryRun() {

    @Test
    fun aStoreTapOpensItsLandingPageWithItsProducts() {
        val main = openStore()
        row(main, R.id.rvOnSale, "Bananas")
        row(main, R.id.rvCategories, "Fruits")
        show(main, "9-store")
    }
}
