package com.cymevo.retail.beauty

import android.widget.TextView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 37: the home's Beauty at home vertical shows the categories its venues offer. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AtHomeTest : BeautyRun() {

    @Test
    fun theAtHomeVerticalShowsTheCategoriesOffered() {
        val main = openVertical("Beauty at home")
        val categories = rows(main, R.id.rv_popular_categories)
        show(main, "37-at-home")
        assertEquals(listOf("Hair"), categories.map { text(it, R.id.item_title) })
    }
}
