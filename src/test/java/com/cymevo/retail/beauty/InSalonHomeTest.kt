package com.cymevo.retail.beauty

import android.widget.TextView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 36: the home's Beauty vertical lists the in-salon venues near the chosen place. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class InSalonHomeTest : BeautyRun() {

    @Test
    fun theBeautyVerticalListsTheSalonsNearby() {
        val main = openVertical("Beauty")
        val salons = rows(main, R.id.rvAvailableSalons)
        show(main, "36-insalon-home")
        assertEquals(listOf("Glow Salon"), salons.map { text(it, R.id.tvAvailableStoreName) })
    }
}
