package com.cymevo.retail.grocery

import com.cymevo.retail.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Under the verticals, the home's sections show the stores and venues near the place; a section's store opens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HomeSectionsTest : GroceryRun() {

    @Test
    fun theHomeSectionsShowTheStoresAndVenuesNearThePlace() {
        val main = startAtHome()
        // A venue's distance in metres from the place.
        assertTrue(texts(rowIn(row(main, R.id.rv_section, "Top salons"), "Glow Salon")).contains("225 m"))
        val stores = row(main, R.id.rv_section, "Stores near you")
        show(main, "4-home-sections")
        rowIn(stores, "Daily Bread Marina")
        rowIn(stores, "Fresh Market Marina").performClick()
        landing(main, "Fresh Market Marina")
    }
}
