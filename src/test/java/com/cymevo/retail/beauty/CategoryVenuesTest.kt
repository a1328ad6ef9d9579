/*
 * Walks from the Beauty vertical's popular category to its subcategory list, then checks the venue
 * rows that one subcategory returns, each read as its title plus its location text.
 */
package com.cymevo.retail.beauty

import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A beauty category opens its subcategories; a subcategory lists the services of the
 * venues nearby that offer it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CategoryVenuesTest : BeautyRun() {

    @Test
    fun aSubcategoryListsTheVenuesOfferingIt() {
        val main = openVertical("Beauty")
        row(main, R.id.rv_popular_categories, "Hair").performClick()
        // Only waits for the subcategory list, with "Styling" showing it has loaded, before the
        // screenshot.
        row(main, R.id.rvCategories, "Styling")
        show(main, "38-categories")
        row(main, R.id.rvCategories, "Haircuts").performClick()
        val venues = rows(main, R.id.rvSalons)
        show(main, "38-haircuts")
        // One row is expected: the title joins venue and service with " - ", and the location text
        // ends with the distance.
        assertEquals(listOf("Glow Salon - Haircut: Dubai Marina, Dubai 225 m away"), venues.map { text(it, R.id.tv_salon_service_title) + ": " + text(it, R.id.tv_service_location) })
    }
}
